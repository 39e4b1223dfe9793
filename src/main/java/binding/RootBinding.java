package binding;

import androidx.viewbinding.ViewBinding;

/** The binding type of the layout classes that hand out their root view. */
public interface RootBinding extends ViewBinding {
}
