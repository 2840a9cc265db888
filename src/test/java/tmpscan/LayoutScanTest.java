package tmpscan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LayoutScanTest {
    @Test
    public void scan() throws Exception {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).get();
        a.setTheme(com.lorbedor.R.style.AppTheme);
        String names = System.getProperty("scan.layouts", "");
        if (names.isEmpty()) names = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/wslay_layouts.txt")));
        for (String n : names.split("\\s+")) {
            if (n.isEmpty()) continue;
            int id = a.getResources().getIdentifier(n, "layout", a.getPackageName());
            try {
                FrameLayout parent = new FrameLayout(a);
                View v = LayoutInflater.from(a).inflate(id, parent, false);
                boolean item = v.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT;
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        item ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1080, v.getMeasuredHeight());
                walk(n + (item ? "(item)" : ""), v, a);
            } catch (Throwable t) {
                System.out.println("SCAN " + n + " INFLATE " + t);
            }
        }
    }

    void walk(String n, View v, Activity a) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getClass().getSimpleName(); try { name = a.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        if (v.getParent() instanceof LinearLayout && ((LinearLayout) v.getParent()).getOrientation() == LinearLayout.VERTICAL
                && ((LinearLayout.LayoutParams) v.getLayoutParams()).weight > 0 && v.getHeight() == 0) {
            System.out.println("SCAN " + n + " ZERO " + name + " parentH=" + ((View) v.getParent()).getHeight());
        }
        if (v.getClass() == View.class && v.getHeight() > 300) System.out.println("SCAN " + n + " BIGVIEW " + name + " " + v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("SCAN " + n + " TEXT " + name + " = " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(n, ((ViewGroup) v).getChildAt(i), a);
    }
}
