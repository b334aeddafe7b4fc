/*
 * Holds one value for the live-TV screen: the category list and the layout choice, both fixed at
 * construction.
 */
package unnamed;

import com.melrerix.app.Category;

import java.util.List;

/**
 * What the live-TV screen shows: its categories and how they are laid out.
 */
public final class SectionState {
    public final List<Category> sections;
    /**
     * 1 lays the sections out as a grid; any other value as a list.
     */
    public final int layoutType;

    public SectionState(List<Category> sections, int layoutType) {
        this.sections = sections;
        this.layoutType = layoutType;
    }
}
