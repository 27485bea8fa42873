package com.mirarex.vpn.allconnect.logger;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

/**
 * The log fragments LoggerActivity's pager has created, by tab position, shared by every pager.
 */
public final class LogFragmentCache {
    public static final SparseArray<Fragment> fragments = new SparseArray<>();

    private LogFragmentCache() {
    }
}
