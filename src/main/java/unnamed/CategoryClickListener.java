/*
 * Callback that receives the category of a tapped row so the screen can navigate to it.
 */
package unnamed;

import com.melrerix.app.Category;

/**
 * Receives the category whose row was tapped.
 */
public interface CategoryClickListener {
    void navigateToCategory(Category category);
}
