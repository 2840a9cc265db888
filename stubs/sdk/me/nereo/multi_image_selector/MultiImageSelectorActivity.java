// Stand-in for MultiImageSelector's MultiImageSelectorActivity (me.nereo.multi_image_selector, not
// served by any registry): a grid of the device's images; the picked files' paths come back under
// "select_result". The take-a-photo cell of the original is not offered.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's selector, there is no folder list or preview screen: every image the media
 * store returns appears in one grid.
 */
public class MultiImageSelectorActivity extends Activity {

    /** The picked paths, an ArrayList&lt;String&gt; extra of the result. */
    public static final String EXTRA_RESULT = "select_result";
    private static final String EXTRA_MAX_COUNT = "max_select_count";
    private static final String EXTRA_SINGLE = "single_choice";

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean single;
    private Button done;

    private static Intent intent(Context context, int maxCount, boolean single) {
        return new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putExtra(EXTRA_SINGLE, single);
    }

    /**
     * showCamera has no effect here, whereas the library adds a camera cell when it is true.
     */
    public static void actionStart(Activity activity, boolean showCamera, int maxCount, int requestCode) {
        activity.startActivityForResult(intent(activity, maxCount, false), requestCode);
    }

    public static void actionStart(android.support.v4.app.Fragment fragment, boolean showCamera, int maxCount, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), maxCount, false), requestCode);
    }

    public static void actionStartSingleChoice(Activity activity, boolean showCamera, int requestCode) {
        activity.startActivityForResult(intent(activity, 1, true), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final ImageAdapter adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (single) {
                selected.add(path);
                finishWithResult();
                return;
            }
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < maxCount) {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
            updateDone();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        done = new Button(this);
        done.setOnClickListener(v -> finishWithResult());
        if (!single) {
            root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateDone();
        setContentView(root);
    }

    /** Newest first; none when the images cannot be read (e.g. no permission). */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException cannotRead) {
            images.clear();
        }
    }

    private void updateDone() {
        done.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + maxCount + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getWidth() / 3;
            image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = images.get(position);
            image.setColorFilter(selected.contains(path) ? Color.argb(110, 0, 0, 0) : Color.TRANSPARENT);
            Glide.with(image).load(new File(path)).into(image);
            return image;
        }
    }
}
