package com.evvevik.sikhnama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void hukamnamaListFillsFromServerAndRowOpensDetails() {
        HukamActivity activity = Robolectric.buildActivity(HukamActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 6);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Morning reflection 8", titleAt(list, 0));
        System.out.println("children " + list.getChildCount() + " h=" + list.getHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = Host.nextStarted(activity);
        assertEquals(HukamDetails.class.getName(), details.getComponent().getClassName());
        Model model = details.getBundleExtra("my_bundle").getParcelable("my_key");
        assertEquals("Morning reflection 7", model.title());
        list.scrollBy(0, 5000);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 8);
        System.out.println("after more " + list.getAdapter().getItemCount());
    }
}
