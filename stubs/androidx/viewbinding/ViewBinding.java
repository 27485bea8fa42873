// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, Google Maven
// only, not on Maven Central): the interface every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
