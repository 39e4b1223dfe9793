/*
 * Forwards a click on a folder row to its FolderAdapter's folder callback, passing the MediaFolder
 * bound at construction.
 */
package album;

import android.view.View;

import com.teltatra.desktoppet.data.vo.MediaFolder;

import kotlin.jvm.functions.Function1;

public final class MediaFolderClickListener implements View.OnClickListener {
    public final FolderAdapter parentClass;
    public final MediaFolder mediaFolder;

    public MediaFolderClickListener(FolderAdapter parent, MediaFolder folder) {
        this.parentClass = parent;
        this.mediaFolder = folder;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so one set after this listener was created still
        // applies; while it is null the click is ignored.
        Function1 function1 = parentClass.folderClickListener;
        if (function1 != null) {
            function1.invoke(mediaFolder);
        }
    }
}
