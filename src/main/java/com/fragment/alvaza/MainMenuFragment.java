/*
 * Builds the main menu screen, with two buttons that open CatMenu and AmbMenu and a ViewPager
 * slideshow fed by SlideImageAdapter with the ids from utils.getFilePaths. A Timer fires on its
 * own thread and posts a Runnable through a Handler created on the UI thread, and that Runnable
 * changes the page. currentPage is shared between those runs. onDestroyView cancels the timer, and
 * each onCreateView creates a new one.
 */
package com.fragment.alvaza;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.adapter.alvaza.SlideImageAdapter;
import com.helper.alvaza.Utils;
import com.alvaza.view.AmbMenu;
import com.alvaza.view.CatMenu;
import com.alvaza.view.R;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenuFragment extends Fragment {

    private ImageButton btnMenuCatalogo;
    private ImageButton btnAmbiente;
    private ViewPager viewPager;
    private SlideImageAdapter adapter;
    /**
     * The cycle length is fixed here, apart from the adapter's count.
     */
    private final int NUM_PAGES = 4;
    /**
     * The next page to show, read and advanced only inside Update on the UI thread.
     */
    private int currentPage;

    private Timer swipeTimer;

    private Utils utils;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_main_menu, container, false);

        btnMenuCatalogo = (ImageButton) view.findViewById(R.id.btnMenuCatalogo);
        btnAmbiente = (ImageButton) view.findViewById(R.id.btnAmbiente);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        utils = new Utils(getActivity().getApplicationContext());

        adapter = new SlideImageAdapter(getActivity(), utils.getFilePaths());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // Auto-advance the slideshow; the timer thread posts page changes to the UI thread.
        final Handler handler = new Handler();
        // Shows currentPage and then increments it, resetting when it reaches NUM_PAGES. With 4
        // pages the cycle is 0, 1, 2, 3, 0.
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }

                // The post-increment shows currentPage and then advances it. The first tick at 1 s
                // selects page 0 again, and the second tick moves to page 1.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // Starts 1 s after creation and ticks every 4 s, until onDestroyView cancels it.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's thread, so the page change is handed to the
                // Handler to reach the ViewPager on the UI thread.
                handler.post(Update);
            }
        }, 1000, 4000);

        btnMenuCatalogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CatMenu.class);
                startActivity(i);
            }
        });

        btnAmbiente.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AmbMenu.class);
                startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Timer cannot be scheduled again, which is why each onCreateView creates a
        // new one.
        swipeTimer.cancel();
    }
}
