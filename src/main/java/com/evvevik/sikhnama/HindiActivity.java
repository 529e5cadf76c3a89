/*
 * Shows a menu of Hindi text items and opens HindiViewActivity for whichever item is tapped.
 * onCreate inflates activity_hindi, installs its Toolbar as the action bar, and then attaches
 * thirteen click handlers through addListenerOnButton. Each handler sends the same five String
 * extras (Title, Text, File, Speed and Speedsize) with values fixed per item. Titles are in
 * Devanagari, and the up arrow leads back to MainActivity.
 */
package com.evvevik.sikhnama;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class HindiActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so AppCompat's delegate exists before the layout and action
        // bar are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi);

        // setSupportActionBar must precede the getSupportActionBar calls below so they configure
        // this toolbar; the layout must define an id named toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty string stops the activity label from appearing beside the up arrow.
        getSupportActionBar().setTitle("");
        // A six-digit hex string is read as RRGGBB with alpha set to opaque; a malformed value
        // would throw IllegalArgumentException during onCreate.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#5a8d7a"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        // Enables the up arrow that triggers onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs after setContentView because the handlers look up views of the inflated layout.
        addListenerOnButton();
    }
    public void addListenerOnButton()   {


        // Captured because "this" inside each anonymous listener refers to the listener, not the
        // activity.
        final Context context = this;

        // Every id used in this method has to exist in activity_hindi, or findViewById yields null
        // and the next call throws NullPointerException.
        final TextView b1 = findViewById(R.id.japuji);

        b1.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                // An explicit Intent to HindiViewActivity; the extra keys must be spelled exactly
                // as the receiver reads them.
                Intent intent = new Intent(context, HindiViewActivity.class);
                // Java strings hold the Devanagari title as UTF-16 text, and it is passed through
                // the Intent unchanged.
                intent.putExtra("Title", "जपुजी साहिब जी");
                intent.putExtra("Text", "japujihindi");
                // File keeps the same key the English menu uses for this item ("japji"), while
                // Text carries a Hindi-specific key.
                intent.putExtra("File", "japji");
                // Speed and Speedsize go in as Strings, so a receiver using them as numbers must
                // parse them.
                intent.putExtra("Speed", "800000");
                intent.putExtra("Speedsize", "20000");
                // The qualified this points to the outer activity, which stays on the back stack
                // under the opened screen.
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b2 = findViewById(R.id.shabad);

        b2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "शब्द हजारे");
                intent.putExtra("Text", "shabadhindi");
                // This item and the ones with ids tav and barah appear only in this Hindi menu.
                intent.putExtra("File", "shabad");
                intent.putExtra("Speed", "500000");
                intent.putExtra("Speedsize", "30000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b3 = findViewById(R.id.bhanjni);

        b3.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "दुख भंजनी साहिब");
                intent.putExtra("Text", "dukhbhanjnihindi");
                intent.putExtra("File", "dukhbhanjni");
                intent.putExtra("Speed", "1200000");
                intent.putExtra("Speedsize", "80000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b4 = findViewById(R.id.jaap);

        b4.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "जापु साहिब जी");
                intent.putExtra("Text", "jaaphindi");
                intent.putExtra("File", "jaap");
                // Jaap here uses 1200000 and 90000, exactly half of the English menu's 2400000 and
                // 180000; the two menus keep separate values.
                intent.putExtra("Speed", "1200000");
                intent.putExtra("Speedsize", "90000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b5 = findViewById(R.id.tav);

        b5.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "त्व प्रसादि सवये");
                intent.putExtra("Text", "tavhindi");
                intent.putExtra("File", "tav");
                // 200000 and 5000 recur for the kirtan and ardas items, but each copy is a
                // separate literal and must be changed on its own.
                intent.putExtra("Speed", "200000");
                intent.putExtra("Speedsize", "5000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b6 = findViewById(R.id.chaupai);

        b6.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "चौपई साहिब जी");
                // Text is "chopayihindi" and File is "chaupai"; the keys are matched exactly as
                // spelled, so neither can be aligned with the other without changing what it
                // refers to.
                intent.putExtra("Text","chopayihindi");
                intent.putExtra("File", "chaupai");
                intent.putExtra("Speed", "350000");
                intent.putExtra("Speedsize", "20000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b7 = findViewById(R.id.anand);

        b7.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "अनंदु साहिब जी");
                intent.putExtra("Text","anandhindi");
                intent.putExtra("File", "anand");
                intent.putExtra("Speed", "900000");
                intent.putExtra("Speedsize", "30000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b8 = findViewById(R.id.rehras);

        b8.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "रहरासि साहिब जी ");
                intent.putExtra("Text","rehraashindi");
                intent.putExtra("File", "rehraas");
                intent.putExtra("Speed", "1200000");
                intent.putExtra("Speedsize", "90000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b9 = findViewById(R.id.kirtan);

        b9.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "कीरतन सोहिला");
                intent.putExtra("Text","sohilahindi");
                intent.putExtra("File", "kirtan");
                intent.putExtra("Speed", "200000");
                intent.putExtra("Speedsize", "5000");
                HindiActivity.this.startActivity(intent);

            }



        });

       final TextView b10 = findViewById(R.id.sukhmani);

        b10.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "सुखमनी साहिब जी");
                intent.putExtra("Text","sukhmanihindi");
                intent.putExtra("File", "sukhmani");
                // Sukhmani uses 4500000 and 200000, half of the English menu's 9000000 and 400000.
                intent.putExtra("Speed", "4500000");
                intent.putExtra("Speedsize", "200000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b12 = findViewById(R.id.asa);

        b12.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "आसा दी वार" );
                intent.putExtra("Text","asahindi");
                intent.putExtra("File", "asa");
                // Asa Di Vaar likewise halves the English values, 5000000 and 400000 becoming
                // 2500000 and 200000.
                intent.putExtra("Speed", "2500000");
                intent.putExtra("Speedsize", "200000");
                HindiActivity.this.startActivity(intent);

            }



        });


        final TextView b15 = findViewById(R.id.ardas);

        b15.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "अरदास" );
                intent.putExtra("Text","ardaashindi");
                intent.putExtra("File", "ardaas");
                intent.putExtra("Speed", "200000");
                intent.putExtra("Speedsize", "5000");
                HindiActivity.this.startActivity(intent);

            }



        });

        final TextView b16 = findViewById(R.id.barah);

        b16.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                // Last handler; a new item needs its own TextView id in activity_hindi plus a
                // block shaped like this one.
                Intent intent = new Intent(context, HindiViewActivity.class);
                intent.putExtra("Title", "बारह माहा" );
                intent.putExtra("Text","barahhindi");
                intent.putExtra("File", "barah");
                intent.putExtra("Speed", "800000");
                intent.putExtra("Speedsize", "20000");
                HindiActivity.this.startActivity(intent);

            }



        });



    }

    /**
     * Returns to the MainActivity beneath, finishing this activity, instead of stacking a new one
     * on it. Returning true tells AppCompat the up press was handled.
     */
    @Override

    public boolean onSupportNavigateUp() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing MainActivity, and SINGLE_TOP
        // delivers the intent to it via onNewIntent rather than making a new instance.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        return true;
    }

}
