/*
 * Stands in for the photo picker / camera screen that BaseBaseActivity.getCameraUser opens (the
 * camera and the gallery are parts of a device). It lists the picture files in the device's
 * pictures folder; tapping one returns RESULT_OK with the ArrayList<String> extra "outputList"
 * holding its absolute path. Back returns RESULT_CANCELED.
 */
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sytarix.tenant.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_OUTPUT_LIST = "outputList";

    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png") || name.endsWith(".webp"))) {
                    mPaths.add(file.getAbsolutePath());
                }
            }
        }
        Collections.sort(mPaths);

        ListView listView = findViewById(R.id.photo_picker_list);
        listView.setEmptyView(findViewById(R.id.photo_picker_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPaths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> outputList = new ArrayList<>();
                outputList.add(mPaths.get(position));
                Intent data = new Intent();
                data.putExtra(EXTRA_OUTPUT_LIST, outputList);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
