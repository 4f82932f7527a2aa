/*
 * Shows one chapter page from the app's assets in a WebView. onCreate copies the fragment
 * arguments into fields, and onCreateView later reads those fields to choose which resource array
 * and index name the HTML file, so the arguments must be set before the fragment is created. A
 * chapter position takes precedence over a subchapter position, which takes precedence over a
 * sub-subchapter position. If none of them is set, the WebView loads nothing.
 */
package com.solleza.php_bangla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ChapterDetailsFragment extends androidx.fragment.app.Fragment {

    Bundle arguments;
    /**
     * -1 marks a level as not requested; onCreateView tests each of these for >= 0 to decide which
     * branch runs.
     */
    int chapterPosition = -1, subchapterPosition = -1, subSubchapterPosition = -1;
    String subchapterFile = "", subSubchapterFile = "";

    /**
     * Maps chapterPosition, a zero-based index, to its entry in the file_names array; an empty
     * array yields an empty name.
     */
    private String getChapterFileName()
    {
        String[] files = getActivity().getResources().getStringArray(R.array.file_names);

        String fileName = "";
        if(files.length > 0)
        {
            fileName = files[chapterPosition];
        }

        return fileName;
    }

    /**
     * Resolves a string-array resource from its name at run time; for example, arrayName
     * subchapter_3 with position 1 returns the second entry of that array.
     */
    private String getArrayItem(String arrayName, int position)
    {
        int resId = getResources().getIdentifier(arrayName, "array", getContext().getPackageName());

        if(resId >= 0)
        {
            String[] files = getActivity().getResources().getStringArray(resId);

            String fileName = "";
            if(files.length > 0)
            {
                fileName = files[position];
            }

            return fileName;
        }

        return "";
    }

    /**
     * Performs the same name-based lookup as getArrayItem; only the asset path prefix that its
     * caller adds differs.
     */
    private String getArrayItemByName(String arrayName, int position)
    {
        int resId = getResources().getIdentifier(arrayName, "array", getContext().getPackageName());

        if(resId >= 0)
        {
            String[] files = getActivity().getResources().getStringArray(resId);

            String fileName = "";
            if(files.length > 0)
            {
                fileName = files[position];
            }

            return fileName;
        }

        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter_details, container, false);

        WebView webView = view.findViewById(R.id.wvChapterDetails);

        webView.getSettings().setJavaScriptEnabled(true);

        if(chapterPosition >= 0)
        {
            String fileName = getChapterFileName();
            webView.loadUrl("file:///android_asset/" + fileName);
        }
        else if(subchapterPosition >= 0)
        {
            String fileName = getArrayItem(subchapterFile, subchapterPosition);
            webView.loadUrl("file:///android_asset/" + fileName);
        }
        else if(subSubchapterPosition >= 0)
        {
            String fileName = getArrayItemByName(subSubchapterFile, subSubchapterPosition);
            // Sub-subchapter files live under the www folder of the assets, unlike the other two
            // levels, which load from the asset root.
            webView.loadUrl("file:///android_asset/www/" + fileName);
        }
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = getArguments();

        if(arguments != null)
        {
            // Absent keys fall back to the same defaults the fields start with, so a missing key
            // leaves that level unused.
            chapterPosition = (arguments.containsKey("chapter_position")) ? arguments.getInt("chapter_position") : -1;
            subchapterPosition = (arguments.containsKey("subchapter_position")) ? arguments.getInt("subchapter_position") : -1;
            subSubchapterPosition = (arguments.containsKey("sub_subchapter_position")) ? arguments.getInt("sub_subchapter_position") : -1;
            subchapterFile = (arguments.containsKey("subchapter_file")) ? arguments.getString("subchapter_file") : "";
            subSubchapterFile = (arguments.containsKey("sub_subchapter_file")) ? arguments.getString("sub_subchapter_file") : "";
        }
    }
}
