// Stand-in for the html-textview library's OnClickATagListener (not served by the registry).
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {

    boolean onClick(View widget, String spannedText, String href);
}
