/*
 * Shows a menu of text entries under a toolbar and, when one is tapped, starts a viewer activity
 * with an Intent that carries that entry's settings. onCreate inflates the layout, sets up the
 * toolbar with a yellow-tinted up arrow, then calls addListenerOnButton, which binds one click
 * listener to each of fifteen TextViews. Each listener builds a fresh Intent with five string
 * extras (Title, Text, File, Speed, Speedsize) and starts it. All but the vyakhya entry target
 * PunjabiViewActivity, and the only state the listeners share is the captured activity reference.
 */
package com.evvevik.sikhnama;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PunjabiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: every findViewById below, including those in
        // addListenerOnButton, searches this view tree and would find nothing before it exists.
        setContentView(R.layout.activity_punjabi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty string clears the action bar title, so the toolbar shows the up arrow without
        // the activity label.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getNavigationIcon only returns an icon after home-as-up has been enabled, so these two
        // calls must stay in this order. SRC_ATOP paints yellow over the icon's opaque pixels
        // only, which keeps the arrow's shape.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);
        addListenerOnButton();
    }

    /**
     * Binds a click listener to each menu TextView. setOnClickListener replaces any earlier
     * listener, so calling this again just swaps in identical ones.
     */
    public void addListenerOnButton() {
        // Inside each anonymous OnClickListener, this refers to the listener rather than the
        // activity, so the activity is captured here to serve as the Context for every Intent.
        final PunjabiActivity context = this;

        TextView japuji = findViewById(R.id.japuji);
        japuji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap builds a new Intent, so extras never carry over between taps. Every
                // value, including the numeric Speed and Speedsize, is put as a String, so the
                // receiver must read them with getStringExtra under exactly these keys;
                // getIntExtra on Speed would find no int and return its default.
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< jpujI swihb jI <");
                i.putExtra("Text","japujisahib");
                i.putExtra("File","japji");
                i.putExtra("Speed","800000");
                i.putExtra("Speedsize","20000");
                startActivity(i);

            }

        });

        TextView vyakhya = findViewById(R.id.vyakhya);
        vyakhya.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Unlike every other entry, this one opens VyakhyaActivity. It reuses the File
                // value japji from the first entry but gives a different Text name and larger
                // Speed and Speedsize values, 3000000 and 50000.
                Intent i = new Intent(context, VyakhyaActivity.class);
                i.putExtra("Title", "< ivAwiKAw sihq <");
                i.putExtra("Text","viakhea");
                i.putExtra("File","japji");
                i.putExtra("Speed","3000000");
                i.putExtra("Speedsize","50000");
                startActivity(i);

            }

        });

        TextView shabad = findViewById(R.id.shabad);
        shabad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< Sbd hzwry <");
                i.putExtra("Text","shabadpun");
                i.putExtra("File","shabad");
                i.putExtra("Speed","500000");
                i.putExtra("Speedsize","30000");
                startActivity(i);

            }

        });

        TextView bhanjni = findViewById(R.id.bhanjni);
        bhanjni.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< du`K BMjnI swihb <");
                i.putExtra("Text","dukhbhanj");
                i.putExtra("File","dukhbhanjni");
                i.putExtra("Speed","1200000");
                i.putExtra("Speedsize","80000");
                startActivity(i);

            }

        });

        // The jaap and rehras entries pass the same Speed, 1200000, and Speedsize, 90000; nothing
        // here requires the numbers to differ between entries.
        TextView jaap = findViewById(R.id.jaap);
        jaap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< jwpu swihb jI <");
                i.putExtra("Text","jaappun");
                i.putExtra("File","jaap");
                i.putExtra("Speed","1200000");
                i.putExtra("Speedsize","90000");
                startActivity(i);

            }

        });

        // tav, kirtan and ardaas all share the smallest pair, 200000 and 5000.
        TextView tav = findViewById(R.id.tav);
        tav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< qv pRswid sv`Xy <");
                i.putExtra("Text","tavpun");
                i.putExtra("File","tav");
                i.putExtra("Speed","200000");
                i.putExtra("Speedsize","5000");
                startActivity(i);

            }

        });

        TextView chaupai = findViewById(R.id.chaupai);
        chaupai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< cOpeI swihb jI <");
                i.putExtra("Text","chaupaipun");
                i.putExtra("File","chaupai");
                i.putExtra("Speed","350000");
                i.putExtra("Speedsize","20000");
                startActivity(i);

            }

        });

        TextView anand= findViewById(R.id.anand);
        anand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< AnMdu swihb jI <");
                i.putExtra("Text","anandpun");
                i.putExtra("File","anand");
                i.putExtra("Speed","900000");
                i.putExtra("Speedsize","30000");
                startActivity(i);

            }

        });

        TextView rehras = findViewById(R.id.rehras);
        rehras.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< rihrws swihb jI <");
                i.putExtra("Text","rehraspun");
                i.putExtra("File","rehraas");
                i.putExtra("Speed","1200000");
                i.putExtra("Speedsize","90000");
                startActivity(i);

            }

        });

        TextView kirtan = findViewById(R.id.kirtan);
        kirtan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< kIrqn soihlw <");
                i.putExtra("Text","sohilapun");
                i.putExtra("File","kirtan");
                i.putExtra("Speed","200000");
                i.putExtra("Speedsize","5000");
                startActivity(i);

            }

        });

        // sukhmani carries the largest Speed, 4500000, with Speedsize 200000, the same Speedsize
        // that asa uses.
        TextView sukhmani = findViewById(R.id.sukhmani);
        sukhmani.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< suKmnI swihb jI <");
                i.putExtra("Text","sukhmanipun");
                i.putExtra("File","sukhmani");
                i.putExtra("Speed","4500000");
                i.putExtra("Speedsize","200000");
                startActivity(i);

            }

        });

        TextView asa = findViewById(R.id.asa);
        asa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< Awsw dI vwr <");
                i.putExtra("Text","asapun");
                i.putExtra("File","asa");
                i.putExtra("Speed","2500000");
                i.putExtra("Speedsize","200000");
                startActivity(i);

            }

        });

        TextView aarti = findViewById(R.id.aarti);
        aarti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< AwrqI <");
                i.putExtra("Text","aartipun");
                i.putExtra("File","aarti");
                i.putExtra("Speed","300000");
                i.putExtra("Speedsize","10000");
                startActivity(i);

            }

        });

        // The variable is named ardaas but is bound to the view id ardas; only the id has to match
        // the layout.
        TextView ardaas = findViewById(R.id.ardas);
        ardaas.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< Ardws <");
                i.putExtra("Text","ardaaspun");
                i.putExtra("File","ardaas");
                i.putExtra("Speed","200000");
                i.putExtra("Speedsize","5000");
                startActivity(i);

            }

        });

        // The variable bavan is bound to R.id.barah and this listener sends the barah entry, so
        // the view id, not the variable name, decides which entry a tap opens.
        TextView bavan = findViewById(R.id.barah);
        bavan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PunjabiViewActivity.class);
                i.putExtra("Title", "< bwrh mwhw <");
                i.putExtra("Text","barahpun");
                i.putExtra("File","barah");
                i.putExtra("Speed","800000");
                i.putExtra("Speedsize","20000");
                startActivity(i);

            }

        });


    }

    // Back Navigation on App Bar
    @Override
    public boolean onSupportNavigateUp(){
        // Up returns to the MainActivity beneath, finishing this screen, instead of stacking a new
        // one on it. Returning true marks the event as handled.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        return true;
    }
}
