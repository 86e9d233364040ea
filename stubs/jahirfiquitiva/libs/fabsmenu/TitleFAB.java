package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the FABsMenu library's titled button: it shows its android:text word. */
public class TitleFAB extends Button {
    /**
     * This is a plain button, not the library's floating action button.
     */
    public TitleFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
