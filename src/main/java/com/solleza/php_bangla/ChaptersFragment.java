package com.solleza.php_bangla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.h.a.n;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ChaptersFragment extends b.h.a.d_2 {

    ContainerActivity containerActivity = (ContainerActivity) d();
    n transaction;
    SubChaptersFragment subChaptersFragment;
    ChapterDetailsFragment chapterDetailsFragment;
    View rootView;

    public boolean hasSubchapters(int chapterPosition)
    {
        ++chapterPosition;

        final String arrayName = "subchapter_" + Integer.toString(chapterPosition);

        int resId = u().getIdentifier(arrayName, "array", k().getPackageName());

        boolean ok = (resId != 0) ? true : false;
        return ok;
    }

    private void openChapter(int position)
    {
        Bundle arguments = new Bundle();
        if(hasSubchapters(position))
        {
            arguments.putInt("chapter_position", ++position);

            subChaptersFragment = new SubChaptersFragment();
            subChaptersFragment.m(arguments);
            transaction = d().d().a();
            transaction.b(R.id.frameFragContainer, subChaptersFragment);
            transaction.a("SubChaptersFragment");
            transaction.c();
        }
        else
        {
            arguments.putInt("chapter_position", position);

            chapterDetailsFragment = new ChapterDetailsFragment();
            chapterDetailsFragment.m(arguments);
            transaction = d().d().a();
            transaction.b(R.id.frameFragContainer, chapterDetailsFragment);
            transaction.a("ChapterDetailsFragment");
            transaction.c();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chapters, container, false);

        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        String[] chapterNames = d().getResources().getStringArray(R.array.chapter_names);

        ListView listView = (ListView) d().findViewById(R.id.lvChapters);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                d(), R.layout.chapter_item, R.id.tvChapterName, chapterNames);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // Show an interstitial, if one is ready, before opening a chapter without subchapters.
                if (!hasSubchapters(position)) {
                    if (containerActivity.fbInterstitialAd.isAdLoaded()) {
                        containerActivity.fbInterstitialAd.show();

                        containerActivity.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                                containerActivity.loadFbInterstitial();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                    }
                    else if(containerActivity.adMobInterstitial.b())
                    {
                        if((position % 2) == 1) {

                            containerActivity.adMobInterstitial.c();

                            containerActivity.adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void a() {

                                    containerActivity.loadAdMobInterstitial();
                                }
                            });
                        }
                    }
                }

                openChapter(position);
            }
        });
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        b.h.a.e_2 activity = d();

        if(activity instanceof ContainerActivity)
        {
            containerActivity = (ContainerActivity) activity;
        }
    }
}
