package com.melrerix.app;

import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.List;

import unnamed.ListHolder;
import unnamed.ProtectedItem;
import unnamed.ViewModel;

/** حالة شاشة إعدادات الرقابة الأبوية. */
public class ParentalViewModel extends ViewModel {

    /**
     * The state is null until the first load and survives view recreation.
     */
    public final MutableLiveData<ListHolder<List<ProtectedItem>>> state = new MutableLiveData<>();
    /** تم التحقق من الرمز في هذه الجلسة. */
    public boolean verified = false;
    public final HashSet<String> favoriteIds = new HashSet<>();
    public boolean pendingSync = false;
    /** مجموعة معرّفات المحظور الحالية. */
    public HashSet<String> blockedIds;

}
