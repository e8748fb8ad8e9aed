// Stand-in for appcompat-v7's ActionBarActivity: only the members the app's code calls; nothing runs it.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
