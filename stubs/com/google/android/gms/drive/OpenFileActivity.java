// Stand-in for Drive's file picker: lists the stand-in Drive's files (of the given MIME types, if
// any) and answers the one clicked as extra "response_drive_id".
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.common.api.GoogleApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class OpenFileActivity extends Activity {
    public static final String TITLE = "title";
    public static final String MIME_TYPES = "mimeTypes";

    public ListView list;
    public final List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(TITLE);
        if (title != null) setTitle(title);
        String[] mimeTypes = getIntent().getStringArrayExtra(MIME_TYPES);
        List<String> accepted = mimeTypes == null || mimeTypes.length == 0 ? null : Arrays.asList(mimeTypes);
        File dir = GoogleApi.standInFolder(this);
        // Lists every stored file in one flat list, with no folders to browse as in the SDK's
        // picker.
        String[] names = dir.list();
        if (names == null) names = new String[0];
        Arrays.sort(names);
        List<String> titles = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".meta")) continue;
            Properties meta = new Properties();
            try (InputStream in = new FileInputStream(new File(dir, name))) {
                meta.load(in);
            } catch (IOException e) {
                continue;
            }
            if (accepted != null && !accepted.contains(meta.getProperty("mimeType"))) continue;
            ids.add(name.substring(0, name.length() - ".meta".length()));
            titles.add(meta.getProperty("title"));
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("response_drive_id", new DriveId(ids.get(position), 0)));
                finish();
            }
        });
        setContentView(list);
    }
}
