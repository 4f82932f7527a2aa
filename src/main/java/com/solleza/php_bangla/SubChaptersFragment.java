/*
 * Shows the sub-chapters of one chapter as a list and opens the tapped entry in the shared
 * container, sometimes after an interstitial ad. onCreate reads the chapter position from the
 * arguments and stores the host ContainerActivity. onCreateView then looks up a string-array
 * resource named from that position and fills the list. A tap goes through the ad step and then
 * openSubItem, which uses hasSubSubChapters to choose between a SubSubChaptersFragment and a
 * ChapterDetailsFragment and puts it on the back stack. onAttach requires the host to implement
 * OnChapterInteractionListener.
 */
package com.solleza.php_bangla;

import android.content.Context;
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
import com.google.android.gms.ads.AdListener;

public class SubChaptersFragment extends androidx.fragment.app.Fragment {
    public SubChaptersFragment() {
    }

    Bundle arguments;
    /**
     * -1 means no chapter was given; onCreate replaces it from the arguments, and onCreateView
     * builds the list only when the value is 0 or more.
     */
    int chapterPosition = -1;
    FragmentTransaction fragmentTransaction;
    ChapterDetailsFragment chapterDetailsFragment;
    SubSubChaptersFragment subSubChaptersFragment;
    /**
     * The fragment has no host while it is being constructed, so this starts out null; onCreate
     * reassigns it when the host is a ContainerActivity, and the click handler reaches both ad
     * objects through it.
     */
    ContainerActivity activity = (ContainerActivity) getActivity() ;



    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Builds the next screen's arguments, replaces the content of frameFragContainer with that
     * screen and commits, so each tap adds one back-stack entry.
     */
    private void openSubItem(int position){
        Bundle args = new Bundle();
        boolean hasSubSubChapters = hasSubSubChapters(position);

        if(hasSubSubChapters) {
            // Passes position + 1 so that SubSubChaptersFragment, which uses this number unchanged
            // in its resource name, reaches the same sub_subchapter_N array that hasSubSubChapters
            // found; e.g. tapping item 2 passes 3 and opens sub_subchapter_3.
            args.putInt("subchapter_position", position + 1);
            subSubChaptersFragment = new SubSubChaptersFragment();
            subSubChaptersFragment.setArguments(args);

            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameFragContainer, subSubChaptersFragment);
            // The back-stack entry lets the back button return to this list.
            fragmentTransaction.addToBackStack("SubSubChaptersFragment");
        }
        else {
            // In this branch the raw item position is passed.
            args.putInt("subchapter_position", position);
            // The file name follows the chapter, not the tapped item; e.g. chapter 4 gives
            // subchapter_file_4 for every item in its list.
            args.putString("subchapter_file", "subchapter_file_" + Integer.toString(chapterPosition));
            chapterDetailsFragment = new ChapterDetailsFragment();
            chapterDetailsFragment.setArguments(args);
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameFragContainer, chapterDetailsFragment);
            fragmentTransaction.addToBackStack("ChapterDetailsFragment");
        }

        // One commit serves both branches, since each one leaves a prepared transaction in
        // fragmentTransaction.
        fragmentTransaction.commit();
    }

    /**
     * Looks for a string-array resource named sub_subchapter_ followed by position + 1.
     * getIdentifier returns 0 when no such resource exists, so position 0 returns true only if
     * sub_subchapter_1 is defined.
     */
    public boolean hasSubSubChapters(int position) {
        String subSubChapterResourceName = "sub_subchapter_" + Integer.toString(position + 1);
        String packageName = getContext().getPackageName();
        int resId = getResources().getIdentifier(subSubChapterResourceName, "array", packageName);
        return (resId == 0) ? false : true ;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_sub_chapters, container, false);


            if (chapterPosition >= 0) {

                // The array name uses chapterPosition as given; e.g. chapter 2 reads subchapter_2.
                String subChapterResourceName = "subchapter_" + Integer.toString(chapterPosition);
                String packageName = getContext().getPackageName();
                int resId = getResources().getIdentifier(subChapterResourceName, "array", packageName);

                // If no such array exists, resId is 0 and the list stays empty with no click
                // handler.
                if (resId > 0){
                    String[] chapters = getResources().getStringArray(resId);

                    ListView lvChapters = v.findViewById(R.id.lvChapters);

                    // Each string in the array becomes one row, shown in the tvChapterName view of
                    // the chapter_item layout.
                    lvChapters.setAdapter( new ArrayAdapter(getActivity(), R.layout.chapter_item,
                            R.id.tvChapterName,chapters));


                lvChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // A loaded Facebook interstitial is shown on every tap and takes priority;
                        // the Google interstitial is tried only when the Facebook one is not
                        // loaded.
                        if(activity.fbInterstitialAd.isAdLoaded()){
                            activity.fbInterstitialAd.show();
                            activity.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                // Loads the next Facebook ad once this one is closed, so a later
                                // tap can show an ad again.
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                    activity.loadFbInterstitialAd();
                                }

                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    // Ad error callback
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad loaded callback
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            });

                        }

                        else if (activity.gmsInterstitialAd.isLoaded()) {

                            // Google ads appear only on odd positions, e.g. items 1 and 3 but not
                            // 0 or 2.
                            if((position % 2) == 1) {
                                activity.gmsInterstitialAd.show();

                                activity.gmsInterstitialAd.setAdListener(new AdListener() {

                                    @Override
                                    public void onAdClosed() {
                                        // Loads a fresh Google interstitial after this one closes.
                                        activity.loadInterstitialAd();
                                    }
                                });
                            }
                        }


                        // Navigation runs on every tap, whether or not an ad was shown.
                        openSubItem(position);
                            }
                            

                        });
                    }
            }



        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast result is not kept; the check only makes attaching fail with an exception when
        // the host does not implement the interface.
        if (context instanceof OnChapterInteractionListener) {
            OnChapterInteractionListener mListener = (OnChapterInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChapterInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.fragment.app.FragmentActivity activity = getActivity();

        // With any other host, the field keeps the value it got at construction.
        if(activity instanceof ContainerActivity){
            this.activity = (ContainerActivity) activity;
        }

        arguments = getArguments();

        if (arguments != null) {
            // A missing key gives 0, so arguments without chapter_position select chapter 0; only
            // a null Bundle leaves the -1 that skips the list.
            chapterPosition = arguments.getInt("chapter_position");

        }
    }

    /**
     * Must be implemented by the activity that hosts this fragment;
     * checked when the fragment is attached.
     */
    public interface OnChapterInteractionListener {
    }

}
