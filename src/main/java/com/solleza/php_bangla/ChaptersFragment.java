/*
 * Lists the chapter names and, on a tap, opens either a subchapter list or the chapter's HTML page
 * by replacing the content of frameFragContainer and recording the step on the back stack.
 * hasSubchapters chooses the path by probing for a string array named after the chapter. The same
 * check decides when interstitial ads are attempted: only for chapters that open straight into
 * their page. The ad objects belong to the hosting ContainerActivity, which onCreate captures
 * before onActivityCreated wires up the list.
 */
package com.solleza.php_bangla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ChaptersFragment extends androidx.fragment.app.Fragment {

    ContainerActivity containerActivity = (ContainerActivity) getActivity();
    FragmentTransaction transaction;
    SubChaptersFragment subChaptersFragment;
    ChapterDetailsFragment chapterDetailsFragment;
    View rootView;

    /**
     * Converts the zero-based list position into the one-based suffix of the resource name, so
     * position 0 probes subchapter_1; getIdentifier returns 0 when no such array exists, which
     * makes the result false.
     */
    public boolean hasSubchapters(int chapterPosition)
    {
        ++chapterPosition;

        final String arrayName = "subchapter_" + Integer.toString(chapterPosition);

        int resId = getResources().getIdentifier(arrayName, "array", getContext().getPackageName());

        return resId != 0;
    }

    private void openChapter(int position)
    {
        Bundle arguments = new Bundle();
        if(hasSubchapters(position))
        {
            // SubChaptersFragment receives the one-based chapter number that matches the
            // subchapter_N names, while the else branch passes the zero-based index that
            // ChapterDetailsFragment uses against file_names.
            arguments.putInt("chapter_position", ++position);

            subChaptersFragment = new SubChaptersFragment();
            subChaptersFragment.setArguments(arguments);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameFragContainer, subChaptersFragment);
            // The back-stack entry lets the back button return from the opened fragment to this
            // list.
            transaction.addToBackStack("SubChaptersFragment");
            transaction.commit();
        }
        else
        {
            arguments.putInt("chapter_position", position);

            chapterDetailsFragment = new ChapterDetailsFragment();
            chapterDetailsFragment.setArguments(arguments);
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameFragContainer, chapterDetailsFragment);
            transaction.addToBackStack("ChapterDetailsFragment");
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chapters, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] chapterNames = getActivity().getResources().getStringArray(R.array.chapter_names);

        // The ListView is found through the activity's view hierarchy, which contains this
        // fragment's inflated layout by the time onActivityCreated runs.
        ListView listView = getActivity().findViewById(R.id.lvChapters);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.chapter_item, R.id.tvChapterName, chapterNames);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // Show an interstitial, if one is ready, before opening a chapter without subchapters.
                if (!hasSubchapters(position)) {
                    // The Facebook interstitial is preferred; the AdMob one is tried only when no
                    // Facebook ad is loaded.
                    if (containerActivity.fbInterstitialAd.isAdLoaded()) {
                        containerActivity.fbInterstitialAd.show();

                        containerActivity.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                                // Asks the hosting activity to request the next Facebook ad once
                                // this one is closed.
                                containerActivity.loadFbInterstitialAd();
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
                    else if(containerActivity.gmsInterstitialAd.isLoaded())
                    {
                        // AdMob ads are shown only for odd positions, which are the second,
                        // fourth, sixth and later even-numbered items in the list, so even a
                        // loaded ad is skipped for the other taps.
                        if((position % 2) == 1) {

                            containerActivity.gmsInterstitialAd.show();

                            containerActivity.gmsInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClosed() {

                                    containerActivity.loadInterstitialAd();
                                }
                            });
                        }
                    }
                }

                // Runs in every case right after any show() call, without waiting for the ad to
                // close, so the chapter opens whichever ad branch was taken.
                openChapter(position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.fragment.app.FragmentActivity activity = getActivity();

        // The click listener reads the ad objects and reload methods from this field, so this
        // fragment expects ContainerActivity as its host.
        if(activity instanceof ContainerActivity)
        {
            containerActivity = (ContainerActivity) activity;
        }
    }
}
