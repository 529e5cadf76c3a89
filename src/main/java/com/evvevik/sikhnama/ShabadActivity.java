/*
 * Lists three chant entries and, on a tap, opens ShabadPlayActivity with that entry's title and
 * the names of its raw text and audio resources. onCreate sets the layout, gives the action bar an
 * up arrow, a blank title and a solid background color, then wires the listeners, while Up returns
 * to MainActivity.
 */
package com.evvevik.sikhnama;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ShabadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shabad);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Color.parseColor reads this six-digit #RRGGBB form as fully opaque; a malformed string
        // would throw IllegalArgumentException when the screen is created.
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#61292c"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        addListenerOnButton();
    }

    public void addListenerOnButton() {
        // Inside the listeners this would be the listener, so the activity is kept here to act as
        // each Intent's Context.
        final ShabadActivity context = this;

        TextView mool = findViewById(R.id.mool);
        mool.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ShabadPlayActivity reads these three keys: Title goes into its title TextView,
                // Text is looked up as a raw resource and shown as text, and File is looked up as
                // a raw resource and played. Both names must match existing raw resources, because
                // a name that matches nothing yields id 0 and opening it fails.
                Intent intent = new Intent(context, ShabadPlayActivity.class);
                intent.putExtra("Title", "mUl mMqr AwfIE");
                intent.putExtra("Text","moolmant");
                intent.putExtra("File","moolmantra");
                startActivity(intent);

            }

        });

        TextView waheguru = findViewById(R.id.waheguru);
        waheguru.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Text and File are different names here, waheguru and waheguruchant, since the
                // displayed text and the audio are separate resources.
                Intent intent = new Intent(context, ShabadPlayActivity.class);
                intent.putExtra("Title", "vwihgurU AwfIE");
                intent.putExtra("Text","waheguru");
                intent.putExtra("File","waheguruchant");
                startActivity(intent);

            }

        });

        TextView sabte = findViewById(R.id.sabte);
        sabte.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShabadPlayActivity.class);
                intent.putExtra("Title", "sB qy vfw AwfIE");
                intent.putExtra("Text","sabte");
                intent.putExtra("File","sabtevadda");
                startActivity(intent);

            }

        });

    }

    // Back Navigation on App Bar
    @Override
    public boolean onSupportNavigateUp(){
        // This returns to the MainActivity beneath, finishing this screen, instead of stacking a
        // new one, and returning true marks Up as handled.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        return true;
    }
}
