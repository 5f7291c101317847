/*
 * Lets the user pick the font used for Myanmar text from six rows, marks the current choice with a
 * check icon, and stores a new choice in shared preferences. Each row has a layout and a sample
 * TextView. Both call saveIntoPreference with the same three values and then finish the host
 * activity, so the choice takes effect when the next screen reads the preferences. RouteFragment
 * reads back the keys myFont, isUnicode and needTypeface written here. It uses them to decide
 * whether to convert text with Rabbit.uni2zg and which typeface to load.
 */
package net.zentaria.ygnbuses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.Typefaces;

public class FontFragment extends Fragment{

    /**
     * These asset paths are passed to Typefaces.get and also saved as the myFont value, so the
     * saved string and the check-mark comparisons below depend on them staying identical.
     */
    private String zgyOneFont = "font/ZgyOne.ttf";
    private String smtZgyFont = "font/SmartZgy.ttf";
    private String smtZgyProFont = "font/SmartZgyPro.ttf";
    private String ayarOoFont = "font/ayarOo.ttf";
    private String pyiDaungSuFont = "font/pyidaungsu_1_2.ttf";
    /**
     * Unlike the others, this is not a file path: it is the marker saved for the system font and
     * also the default when no choice has been stored yet.
     */
    private String unicodeFont = "UNICODE";

    /**
     * Every choice writes all three keys, so the stored values never mix two selections. isUnicode
     * is false only for the three Zawgyi fonts, and needTypeface is false only for the Unicode
     * row, which loads no asset font.
     */
    private void saveIntoPreference(boolean needTypeface, boolean isUnicode, String fontface) {
        SharedPreferenceHelper.setSharedStringPref(getActivity(), "myFont", fontface);
        SharedPreferenceHelper.setSharedBooleanPref(getActivity(), "isUnicode", isUnicode);
        SharedPreferenceHelper.setSharedBooleanPref(getActivity(), "needTypeface", needTypeface);

    }

    public FontFragment() {
    }

    public static Fragment newInstance() {
        return new FontFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_font, container, false);
        Toolbar toolBar = rootView.findViewById(R.id.toolbar);
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setTitle("");
        parentActivity.setSupportActionBar(toolBar);
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Needed so that onOptionsItemSelected receives the toolbar's up arrow.
        setHasOptionsMenu(true);
        TextView title = rootView.findViewById(R.id.lbl_title);
        title.setText(this.getString(R.string.font));
        // When nothing has been saved yet, this default makes the Unicode row show the check mark.
        String myFont = SharedPreferenceHelper.getSharedStringPref(getActivity(), "myFont", unicodeFont);

        // Unicode
        TextView unicode = rootView.findViewById(R.id.textView_unicode);
        RelativeLayout unicodeLayout = rootView.findViewById(R.id.layout_unicode);
        unicodeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The Unicode row sets no typeface on its sample, which matches needTypeface being
                // false.
                saveIntoPreference(false, true, unicodeFont);
                getActivity().finish();
            }
        });
        // The row and its sample text carry the same action, so a tap on either one saves Unicode.
        rootView.findViewById(R.id.textView_unicodeTxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(false, true, unicodeFont);
                getActivity().finish();
            }
        });

        // PyiDaungSu 1.2
        TextView pyiDaungSu = rootView.findViewById(R.id.textView_pyiDaungSu);
        TextView pyiDaungSuText = rootView.findViewById(R.id.textView_pyiDaungSuTxt);
        // Each sample is drawn in its own font, so the user can compare the fonts before choosing.
        pyiDaungSuText.setTypeface(Typefaces.get(getActivity(), pyiDaungSuFont));
        RelativeLayout pyiDaungSuLayout = rootView.findViewById(R.id.layout_pyiDaungSu);
        pyiDaungSuLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // PyiDaungSu is saved as Unicode text that still needs its asset typeface loaded.
                saveIntoPreference(true, true, pyiDaungSuFont);
                getActivity().finish();

            }
        });
        rootView.findViewById(R.id.textView_pyiDaungSuTxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                saveIntoPreference(true, true, pyiDaungSuFont);
                getActivity().finish();

            }
        });

        // AyarOo
        TextView ayarOo = rootView.findViewById(R.id.textView_ayarOo);
        TextView ayarOoText = rootView.findViewById(R.id.textView_ayarOoTxt);
        ayarOoText.setTypeface(Typefaces.get(getActivity(),ayarOoFont));
        RelativeLayout ayarOoLayout = rootView.findViewById(R.id.layout_ayarOo);
        ayarOoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, true, ayarOoFont);
                getActivity().finish();

            }
        });
        rootView.findViewById(R.id.textView_ayarOoTxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, true, ayarOoFont);
                getActivity().finish();

            }
        });

        // Smart Zawgyi Pro
        TextView smartZgyPro = rootView.findViewById(R.id.textView_zgySmartPro);
        TextView smartZgyProText = rootView.findViewById(R.id.textView_zgySmartTxtPro);
        smartZgyProText.setTypeface(Typefaces.get(getActivity(), smtZgyProFont));
        // The Zawgyi rows convert the sample string with Rabbit.uni2zg, the same conversion
        // RouteFragment applies when isUnicode is false, so the sample matches what later screens
        // show.
        smartZgyProText.setText(Rabbit.uni2zg(this.getString(R.string.asan_sar)));
        RelativeLayout smartZgyProLayout = rootView.findViewById(R.id.layout_zgySmartPro);
        smartZgyProLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Saved with isUnicode false, so later screens convert their Unicode strings
                // before showing them in this font.
                saveIntoPreference(true, false, smtZgyProFont);
                getActivity().finish();

            }
        });
        rootView.findViewById(R.id.textView_zgySmartTxtPro).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, false, smtZgyProFont);
                getActivity().finish();

            }
        });

        // Smart Zawgyi
        TextView smartZgy = rootView.findViewById(R.id.textView_zgySmart);
        TextView smartZgyText = rootView.findViewById(R.id.textView_zgySmartTxt);
        smartZgyText.setTypeface(Typefaces.get(getActivity(), smtZgyFont));
        smartZgyText.setText(Rabbit.uni2zg(this.getString(R.string.asan_sar)));
        RelativeLayout smartZgyLayout = rootView.findViewById(R.id.layout_zgySmart);
        smartZgyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, false, smtZgyFont);
                getActivity().finish();

            }
        });
        rootView.findViewById(R.id.textView_zgySmartTxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, false, smtZgyFont);
                getActivity().finish();

            }
        });

        // ZawgyiOne
        TextView zawgyiOne = rootView.findViewById(R.id.textView_zgyOne);
        TextView zawgyiOneText = rootView.findViewById(R.id.textView_zgyOneTxt);
        zawgyiOneText.setTypeface(Typefaces.get(getActivity(), zgyOneFont));
        zawgyiOneText.setText(Rabbit.uni2zg(this.getString(R.string.asan_sar)));
        RelativeLayout zawgyiOneLayout = rootView.findViewById(R.id.layout_zgyOne);
        zawgyiOneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, false, zgyOneFont);
                getActivity().finish();

            }
        });
        rootView.findViewById(R.id.textView_zgyOneTxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveIntoPreference(true, false, zgyOneFont);
                getActivity().finish();

            }
        });

        // All six check marks are cleared first, so at most one row shows ic_done; a resource id
        // of 0 removes the drawable on that side.
        zawgyiOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        smartZgy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        smartZgyPro.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ayarOo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        pyiDaungSu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        unicode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // myFont is matched against the same strings that saveIntoPreference stores. For example,
        // after a tap on the Smart Zawgyi row it holds font/SmartZgy.ttf, and only the smartZgy
        // row gets the icon at its right edge. A value that matches none of them leaves every row
        // unmarked.
        if (myFont.equals(zgyOneFont)) {
            zawgyiOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        } else if (myFont.equals(smtZgyFont)) {
            smartZgy.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        } else if (myFont.equals(smtZgyProFont)) {
            smartZgyPro.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        } else if (myFont.equals(ayarOoFont)) {
            ayarOo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        } else if (myFont.equals(pyiDaungSuFont)) {
            pyiDaungSu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        }
        else if (myFont.equals(unicodeFont)) {
            unicode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        }

        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the host activity without saving, so the stored font stays
        // unchanged.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
