/*
 * Builds the chapter menu: a list of labels for chapters FIRST_CHAPTER to LAST_CHAPTER, and a
 * button that opens TailieuthamkhaoActivity. A tap on a row maps the row's position back to a
 * chapter number and starts a DownloadImage task for that chapter. The tests show this task
 * storing the images and then opening ChapterActivity.
 */
package raltabex.tunt.kienthucvatly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists chapters 2 to 10; choosing one makes sure its images are stored, then opens it.
 */
public class MainActivity extends Activity {

    /**
     * Both ends are included, which gives nine rows; ChapterActivity also uses FIRST_CHAPTER as
     * its default chapter.
     */
    static final int FIRST_CHAPTER = 2, LAST_CHAPTER = 10;

    Context aContext = MainActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String> chapters = new ArrayList<String>();
        for (int chuong = FIRST_CHAPTER; chuong <= LAST_CHAPTER; chuong++) {
            chapters.add("Chương " + chuong);
        }

        ListView lvChuong = findViewById(R.id.lv_Chuong);
        lvChuong.setAdapter(new ArrayAdapter<String>(aContext, android.R.layout.simple_list_item_1, chapters));
        lvChuong.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow label order from 0, so position 0 is chapter 2 and position
                // 8 is chapter 10.
                new DownloadImage(aContext, FIRST_CHAPTER + position).execute();
            }
        });

        findViewById(R.id.btn_Tailieu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(aContext, TailieuthamkhaoActivity.class));
            }
        });
    }
}
