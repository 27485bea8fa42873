package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments, despite its name. resumed follows onResume/onPause, and isActive is
 * true from onCreate until onDestroy.
 */
public abstract class BaseActivity extends Fragment {
    public boolean resumed;
    public boolean isActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }
}
