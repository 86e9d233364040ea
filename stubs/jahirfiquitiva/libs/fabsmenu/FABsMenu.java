package jahirfiquitiva.libs.fabsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** Stand-in for the FABsMenu library's menu: its "+" button shows and hides the TitleFABs. */
public class FABsMenu extends LinearLayout {
    private final Button toggle;
    private boolean expanded;

    /**
     * It reads none of the library's own menu attributes from attrs, which the real FABsMenu does.
     */
    public FABsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toggle = new Button(context);
        toggle.setText("+");
        toggle.setOnClickListener(v -> setExpanded(!expanded));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(toggle);
        collapse();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggle) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }
}
