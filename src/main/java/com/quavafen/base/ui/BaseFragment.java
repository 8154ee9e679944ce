/*
 * Base of the main page's tabs. onBackPressed returns false, so unless a tab overrides it, a back
 * press counts as not handled by the tab.
 */
package com.quavafen.base.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the main page's tabs.
 */
public class BaseFragment extends Fragment {

    /**
     * @return true if the tab handled the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }
}
