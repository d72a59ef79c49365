package com.galmebex.econdailyplus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reader's table of contents (PageDataObserver's contents button): the headlines of the
 * article pages it was given ("pages", the reader's article maps), the one shown ("pageIndex")
 * checked. A tap ends the list with the chosen page as its result.
 */
public class TitleListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        List<Map<String, Object>> pages = (List<Map<String, Object>>) getIntent().getSerializableExtra("pages");
        ArrayList<String> titles = new ArrayList<>();
        if (pages != null) {
            for (Map<String, Object> page : pages) {
                titles.add(String.valueOf(page.get("headline")));
            }
        }
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        list.setItemChecked(getIntent().getIntExtra("pageIndex", 0), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("pageIndex", position));
            finish();
        });
    }
}
