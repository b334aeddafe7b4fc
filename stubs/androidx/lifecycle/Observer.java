// Stand-in for androidx.lifecycle.Observer: receives each value a MutableLiveData delivers.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
