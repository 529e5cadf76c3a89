/*
 * Shows a menu of English text items and opens EngViewActivity for whichever item is tapped.
 * onCreate inflates activity_eng, installs its Toolbar as the action bar, and only then wires the
 * click handlers through addListenerOnButton. Each handler builds an explicit Intent carrying the
 * same five String extras (Title, Text, File, Speed and Speedsize), with values fixed per item.
 * The toolbar's up arrow leads back to MainActivity through onSupportNavigateUp.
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

public class EngActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling super first lets AppCompatActivity set up its delegate before the content view
        // and action bar are touched.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng);

        // The layout must contain a Toolbar with id toolbar, and setSupportActionBar has to run
        // before any getSupportActionBar call so the following calls act on this toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty title keeps the activity label from showing next to the up arrow.
        getSupportActionBar().setTitle("");
        // The string has six hex digits, so parseColor reads it as RRGGBB with full alpha; a
        // malformed string would throw IllegalArgumentException inside onCreate.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#61292c"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        // Shows the up arrow, whose press is routed to onSupportNavigateUp below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must follow setContentView, since findViewById only finds views in the inflated layout.
        addListenerOnButton();
    }

    public void addListenerOnButton() {


        // Inside the anonymous listeners "this" means the listener, so the activity is captured
        // here for the Intent constructor.
        final Context context = this;

        // Each id looked up in this method must exist in activity_eng; otherwise findViewById
        // returns null and setOnClickListener throws NullPointerException, aborting onCreate.
        final TextView b1 = findViewById(R.id.japuji);

        b1.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                // The Intent is explicit, so it goes straight to EngViewActivity; the five extra
                // keys are matched by exact spelling on the receiving side.
                Intent intent = new Intent(context, EngViewActivity.class);
                // Title is a readable heading, while Text and File are short keys rather than
                // content.
                intent.putExtra("Title", "Japuji Sahib Ji");
                intent.putExtra("Text", "japujieng");
                intent.putExtra("File", "japji");
                // Speed and Speedsize are stored as Strings, not numbers, so any arithmetic on
                // them needs parsing first.
                intent.putExtra("Speed", "3000000");
                intent.putExtra("Speedsize", "100000");
                // The qualified this reaches the outer activity, which stays on the back stack
                // beneath the opened screen.
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b2 = findViewById(R.id.bhanjni);

        b2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Dukh Bhanjani Sahib");
                intent.putExtra("Text", "dukheng");
                // File here is "dukhbhanjni" while Text is "dukheng"; the two keys are
                // independent, so changing one does not change the other.
                intent.putExtra("File", "dukhbhanjni");
                intent.putExtra("Speed", "3600000");
                intent.putExtra("Speedsize", "200000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b3 = findViewById(R.id.jaap);

        b3.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Jaap Sahib Ji");
                intent.putExtra("Text", "jaapeng");
                intent.putExtra("File", "jaap");
                // These pairs follow no formula across items (2400000 and 180000 here, 3000000 and
                // 100000 for the first item), so each must be edited by hand.
                intent.putExtra("Speed", "2400000");
                intent.putExtra("Speedsize", "180000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b5 = findViewById(R.id.chaupai);

        b5.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Chaupayi Sahib Ji");
                intent.putExtra("Text", "chaupaieng");
                intent.putExtra("File", "chaupai");
                intent.putExtra("Speed", "8000000");
                intent.putExtra("Speedsize", "40000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b6 = findViewById(R.id.anand);

        b6.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Anand Sahib Ji");
                intent.putExtra("Text", "anandeng");
                intent.putExtra("File", "anand");
                intent.putExtra("Speed", "900000");
                intent.putExtra("Speedsize", "30000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b7 = findViewById(R.id.rehras);

        b7.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Rehraas Sahib Ji");
                intent.putExtra("Text", "rehraseng");
                intent.putExtra("File", "rehraas");
                intent.putExtra("Speed", "1200000");
                intent.putExtra("Speedsize", "90000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b8 = findViewById(R.id.kirtan);

        b8.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Kirtan Sohila");
                intent.putExtra("Text", "sohilaeng");
                intent.putExtra("File", "kirtan");
                intent.putExtra("Speed", "700000");
                intent.putExtra("Speedsize", "20000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b9 = findViewById(R.id.sukhmani);

        b9.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Sukhmani Sahib Ji");
                intent.putExtra("Text", "sukhmanieng");
                intent.putExtra("File", "sukhmani");
                // Sukhmani and the Asa item below share Speedsize 400000 but differ in Speed, so
                // neither extra is derived from the other.
                intent.putExtra("Speed", "9000000");
                intent.putExtra("Speedsize", "400000");
                EngActivity.this.startActivity(intent);

            }



        });

        final TextView b12 = findViewById(R.id.asa);

        b12.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Asa Di Vaar");
                intent.putExtra("Text", "asaeng");
                intent.putExtra("File", "asa");
                intent.putExtra("Speed", "5000000");
                intent.putExtra("Speedsize", "400000");
                EngActivity.this.startActivity(intent);

            }



        });


        final TextView b15 = findViewById(R.id.ardas);

        b15.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                // To add an item, put a new TextView id into activity_eng and add a block like
                // this one.
                Intent intent = new Intent(context, EngViewActivity.class);
                intent.putExtra("Title", "Ardaas");
                intent.putExtra("Text", "ardaseng");
                intent.putExtra("File", "ardaas");
                intent.putExtra("Speed", "500000");
                intent.putExtra("Speedsize", "20000");
                EngActivity.this.startActivity(intent);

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
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, and
        // SINGLE_TOP hands the intent to that instance through onNewIntent instead of recreating
        // it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        return true;
    }
}
