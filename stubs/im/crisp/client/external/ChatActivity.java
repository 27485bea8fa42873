// Stand-in for the Crisp chat SDK's chat screen (im.crisp:crisp-sdk, not on Maven Central): a plain
// screen that shows the website id given to Crisp.configure() and the session data (e.g. the
// subject) the app set; Crisp's chat service is not rebuilt, so no message can be sent.
package im.crisp.client.external;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addLine(root, "website: " + Crisp.websiteId());
        for (Map.Entry<String, String> e : Crisp.session().entrySet()) {
            addLine(root, e.getKey() + ": " + e.getValue());
        }
        addLine(root, "The chat service is not available here.");
        setContentView(root);
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        root.addView(line);
    }
}
