/*
 * Builds every dialog the app shows from one fragment class, picking the kind from a "type" value.
 * Each static factory packs a dialog type, an optional caller id and the content (literal strings
 * or resource ids) into the arguments Bundle, and onCreateDialog later reads that Bundle back to
 * build the matching AlertDialog or ProgressDialog. Button, selection and cancel callbacks cast
 * the host activity to BasicActivity and pass the stored id back, so the host can tell which
 * dialog fired. Instances must come from a factory so the arguments exist before onCreateDialog
 * runs, and the hosting activity must be a BasicActivity or the casts fail.
 */
package com.yc.weatheralarm.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.yc.weatheralarm.activities.BasicActivity;

import java.util.ArrayList;

/**
 * This class controls all the dialogs in the app and launch the appropiate
 * listener when a button is pressed.
 */
public class GeneralDialogFragment extends DialogFragment {
    /* All dialog types available */
    private static final int POSITIVE_STRING = 0;
    /**
     * Each constant is the value stored under the "type" key, and each one that onCreateDialog
     * handles selects one case there, so a new dialog kind needs both a factory that stores its
     * constant and a matching case.
     */
    private static final int NEGATIVE_STRING = 1;
    private static final int POSITIVE_INT = 2;
    private static final int NEGATIVE_INT = 3;
    private static final int PROGRESS_BAR_INT = 4;
    private static final int PROGRESS_BAR_STRING = 5;
    private static final int RATE_DIALOG = 6;
    private static final int SELECT_DIALOG = 7;
    private static final int THREE_BUTTONS_DIALOG = 8;
    private static final int SELECT_DIALOG_STRING = 9;
    private static final int SELECT_DIALOG_ITEMS = 10;
    private static final int SELECT_DIALOG_ITEMS_STRINGS = 11;

    /**
     * Create a one button dialog with string parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param text Dialog's text.
     * @param buttonText Text of the positive button.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstance(final int id, String title, String text, String buttonText) {
        // Content goes into the arguments Bundle rather than fields, because the framework
        // re-creates a fragment through its no-argument constructor and restores only the
        // arguments after, for example, a rotation.
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        // The id is never interpreted here; it is handed back unchanged to doPositiveClick and the
        // other host callbacks so one activity can serve many dialogs.
        bundle.putInt("id", id);

        bundle.putInt("type", POSITIVE_STRING);
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putString("buttonText", buttonText);
        // The POSITIVE_STRING case in onCreateDialog never reads this key, so the value has no
        // effect on the dialog built.
        bundle.putString("negativeButtonText", "nullString");

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a two buttons dialog with string parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param text Dialog's text.
     * @param buttonText Text of the positive button.
     * @param negativeButtonText Text of the negative button.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstance(final int id, String title, String text, String buttonText, String negativeButtonText) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", NEGATIVE_STRING);
        bundle.putInt("id", id);

        // When title is null the key is left out, and getString on a missing key returns null, so
        // onCreateDialog passes null to setTitle.
        if (title != null) {
            bundle.putString("title", title);
        }

        bundle.putString("text", text);
        bundle.putString("buttonText", buttonText);
        bundle.putString("negativeButtonText", negativeButtonText);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a one button dialog with int parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param text Dialog's text.
     * @param buttonText Text of the positive button.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstance(final int id, int title, int text, int buttonText) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        // In the int variants every value is a resource id, and onCreateDialog passes them to the
        // builder's int overloads, which resolve them against the activity's resources.
        bundle.putInt("type", POSITIVE_INT);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        bundle.putInt("text", text);
        bundle.putInt("buttonText", buttonText);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a two buttons dialog with int parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param text Dialog's text.
     * @param buttonText Text of the positive button.
     * @param negativeButtonText Text of the negative button.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstance(final int id, int title, int text, int buttonText, int negativeButtonText) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", NEGATIVE_INT);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        bundle.putInt("text", text);
        bundle.putInt("buttonText", buttonText);
        bundle.putInt("negativeButtonText", negativeButtonText);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a progress dialog with int parameters.
     * @param text Dialog's text.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment progressDialogFragmentInstance(int text) {
        GeneralDialogFragment progressDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", PROGRESS_BAR_INT);
        // Only a string resource id is stored; it is turned into text with getActivity().getString
        // in the PROGRESS_BAR_INT case.
        bundle.putInt("text", text);

        progressDialogFragment.setArguments(bundle);

        return progressDialogFragment;
    }

    /**
     * Create a progress dialog with string parameters.
     * @param text Dialog's text.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment progressDialogFragmentInstance(String text) {
        GeneralDialogFragment progressDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", PROGRESS_BAR_STRING);
        bundle.putString("text", text);

        progressDialogFragment.setArguments(bundle);

        return progressDialogFragment;
    }

    /**
     * Create the rate app dialog.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment rateDialogFragmentInstace() {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        // Only the type is stored, with no id or content, so any id read back from these arguments
        // is getInt's default of 0.
        bundle.putInt("type", RATE_DIALOG);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a single selector dialog with int parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param items Dialog's items.
     * @param selected_item Selected item.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstanceSelector(final int id, int title, final int items, final int selected_item) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        // items is the id of an array resource, and selected_item is the index that starts
        // checked; AlertDialog treats -1 as no item checked.
        bundle.putInt("type", SELECT_DIALOG);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        bundle.putInt("items", items);
        bundle.putInt("selected_item", selected_item);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a single selector dialog with string parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param items Dialog's items.
     * @param selected_item Selected item.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstanceSelector(final int id, int title, ArrayList<String> items, final int selected_item) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();
        // items must not be null; an empty list gives a zero-length array and therefore an empty
        // choice list.
        int size = items.size();
        String[] items_array = new String[size];

        for (int i = 0; i < size; i++) {
            if (items.get(i) != null) {
                // Entries that are null are skipped here and stay null in the array, keeping every
                // later index in line with the list position.
                items_array[i] = items.get(i).toString();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type", SELECT_DIALOG_STRING);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        // Stored as a plain String array and read back with getStringArray in the
        // SELECT_DIALOG_STRING case.
        bundle.putStringArray("items", items_array);
        bundle.putInt("selected_item", selected_item);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a list of item from an array dialog with int parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param items Dialog's items.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstanceItems(final int id, int title, final int items) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        // Unlike the selector factories, no pre-selected index is stored, because this type shows
        // a plain list without radio buttons.
        bundle.putInt("type", SELECT_DIALOG_ITEMS);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        bundle.putInt("items", items);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a list of item from an array dialog with string parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param items Dialog's items.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstanceItems(final int id, int title, CharSequence[] items) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", SELECT_DIALOG_ITEMS_STRINGS);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        // Stored as a CharSequence array, so styled text in the entries survives into the list
        // shown by setItems.
        bundle.putCharSequenceArray("items", items);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    /**
     * Create a three buttons dialog with string parameters.
     * @param id Identification of the dialog.
     * @param title Dialog's title.
     * @param text Dialog's text.
     * @param button1 Text of the first button.
     * @param button2 Text of the second button.
     * @param button3 Text of the third button.
     * @return Dialog fragment.
     */
    public static GeneralDialogFragment newInstance(final int id, int title, String text, int button1, int button2, int button3) {
        GeneralDialogFragment generalDialogFragment = new GeneralDialogFragment();

        Bundle bundle = new Bundle();
        // Title and the three button labels are resource ids, while the message is a literal
        // string, so this type mixes getInt and getString lookups when it is built.
        bundle.putInt("type", THREE_BUTTONS_DIALOG);
        bundle.putInt("id", id);
        bundle.putInt("title", title);
        bundle.putString("text", text);
        bundle.putInt("button1", button1);
        bundle.putInt("button2", button2);
        bundle.putInt("button3", button3);

        generalDialogFragment.setArguments(bundle);

        return generalDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the normal style with the fragment's current theme; it runs in onCreate because
        // the style must be set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, getTheme());
    }

    /**
     * Create the dialog indicated in the type parameter.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is assumed non-null here, which only holds when the fragment came from
        // one of the static factories.
        switch(getArguments().getInt("type")){
            case POSITIVE_STRING:
                // Each AlertDialog case passes this same theme value to its builder, so changing
                // the look means changing it in every case.
                AlertDialog.Builder builder_positive_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_positive_bigger.setTitle(getArguments().getString("title"));
                builder_positive_bigger.setMessage(getArguments().getString("text"));
                // The listener reads the id and the host activity when the click happens rather
                // than when the dialog was built, so it reaches the current activity even after a
                // re-creation.
                builder_positive_bigger.setPositiveButton(getArguments().getString("buttonText"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doPositiveClick(getArguments().getInt("id"));
                    }
                });

                return builder_positive_bigger.create();

            case NEGATIVE_STRING:
                AlertDialog.Builder builder_negative_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_negative_bigger.setTitle(getArguments().getString("title"));
                builder_negative_bigger.setMessage(getArguments().getString("text"));

                // Positive and negative buttons report the same stored id; the host tells them
                // apart only by which callback is called, doPositiveClick or doNegativeClick.
                builder_negative_bigger.setPositiveButton(getArguments().getString("buttonText"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doPositiveClick(getArguments().getInt("id"));
                    }
                });

                builder_negative_bigger.setNegativeButton(getArguments().getString("negativeButtonText"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doNegativeClick(getArguments().getInt("id"));
                    }
                });

                return builder_negative_bigger.create();

            case POSITIVE_INT:
                AlertDialog.Builder builder1_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                // These int overloads of setTitle and setMessage treat the stored values as string
                // resource ids, not as text.
                builder1_bigger.setTitle(getArguments().getInt("title"));
                builder1_bigger.setMessage(getArguments().getInt("text"));

                builder1_bigger.setPositiveButton(getArguments().getInt("buttonText"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doPositiveClick(getArguments().getInt("id"));
                    }
                });

                return builder1_bigger.create();

            case PROGRESS_BAR_INT:
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                // The stored resource id is resolved through the activity at build time, so the
                // message follows the current locale.
                progressDialog.setMessage(getActivity().getString(getArguments().getInt("text")));
                // An indeterminate spinner shows activity without a percentage; the three calls
                // after it keep back presses and outside touches from closing it.
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                // DialogFragment applies its own cancelable flag to the dialog it manages, so this
                // call is what actually blocks the back key; onCancel is therefore not triggered
                // for progress dialogs by the user.
                setCancelable(false);

                return progressDialog;

            case PROGRESS_BAR_STRING:
                ProgressDialog progressDialogString = new ProgressDialog(getActivity());
                progressDialogString.setMessage(getArguments().getString("text"));
                progressDialogString.setIndeterminate(true);
                progressDialogString.setCanceledOnTouchOutside(false);
                progressDialogString.setCancelable(false);
                setCancelable(false);

                return progressDialogString;

            case NEGATIVE_INT:
                AlertDialog.Builder builder2_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder2_bigger.setTitle(getArguments().getInt("title"));
                builder2_bigger.setMessage(getArguments().getInt("text"));
                builder2_bigger.setPositiveButton(getArguments().getInt("buttonText"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doPositiveClick(getArguments().getInt("id"));
                    }
                });

                builder2_bigger.setNegativeButton(getArguments().getInt("negativeButtonText"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doNegativeClick(getArguments().getInt("id"));
                    }
                });

                return builder2_bigger.create();

            case SELECT_DIALOG:
                AlertDialog.Builder builder_select_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_select_bigger.setTitle(getArguments().getInt("title"));
                int I = getArguments().getInt("items");
                int I2 = getArguments().getInt("selected_item");

                DialogInterface.OnClickListener DOCD = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing on the first tap turns the radio list into a pick-and-close
                        // choice; which is the zero-based position, so tapping the third entry
                        // calls onSelectedItem(id, 2).
                        dialog.dismiss();
                        ((BasicActivity) getActivity()).onSelectedItem(getArguments().getInt("id"), which);
                    }
                };

                // The array resource is read as CharSequence values each time the dialog is built.
                builder_select_bigger.setSingleChoiceItems(getActivity().getResources().getTextArray(I), I2, DOCD);

                return builder_select_bigger.create();

            case SELECT_DIALOG_STRING:
                AlertDialog.Builder builder_select_string_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_select_string_bigger.setTitle(getArguments().getInt("title"));

                String[] s = getArguments().getStringArray("items");
                int Is = getArguments().getInt("selected_item");

                DialogInterface.OnClickListener DOCDs = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((BasicActivity) getActivity()).onSelectedItem(getArguments().getInt("id"), which);
                    }
                };

                // The converted String array from the arguments feeds the list directly, with Is
                // as the index checked at first display.
                builder_select_string_bigger.setSingleChoiceItems(s, Is, DOCDs);

                return builder_select_string_bigger.create();

            case SELECT_DIALOG_ITEMS:
                AlertDialog.Builder builder_select_items_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_select_items_bigger.setTitle(getArguments().getInt("title"));
                int items = getArguments().getInt("items");

                DialogInterface.OnClickListener DOCDItems = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((BasicActivity) getActivity()).onSelectedItem(getArguments().getInt("id"), which);
                    }
                };

                // setItems shows a plain list with no checked state; the tapped position is
                // reported the same way as in the selector cases.
                builder_select_items_bigger.setItems(getActivity().getResources().getTextArray(items), DOCDItems);

                return builder_select_items_bigger.create();

            case SELECT_DIALOG_ITEMS_STRINGS:
                AlertDialog.Builder builder_select_items_string_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_select_items_string_bigger.setTitle(getArguments().getInt("title"));

                CharSequence[] ss = getArguments().getCharSequenceArray("items");

                DialogInterface.OnClickListener DOCDItemss = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((BasicActivity) getActivity()).onSelectedItem(getArguments().getInt("id"), which);
                    }
                };

                // Entries come straight from the stored CharSequence array, so their order defines
                // the index reported to onSelectedItem.
                builder_select_items_string_bigger.setItems(ss, DOCDItemss);

                return builder_select_items_string_bigger.create();

            case THREE_BUTTONS_DIALOG:
                AlertDialog.Builder builder_three_buttons_bigger = new AlertDialog.Builder(getActivity(), 2132082698);
                builder_three_buttons_bigger.setTitle(getArguments().getInt("title"));
                builder_three_buttons_bigger.setMessage(getArguments().getString("text"));

                // button1 maps to the positive slot, button2 to neutral and button3 to negative;
                // their on-screen order is decided by AlertDialog, not by this code.
                builder_three_buttons_bigger.setPositiveButton(getArguments().getInt("button1"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doPositiveClick(getArguments().getInt("id"));
                    }
                });

                // The neutral button is the only one that calls doNeutralClick, so only this
                // dialog type can trigger it.
                builder_three_buttons_bigger.setNeutralButton(getArguments().getInt("button2"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doNeutralClick(getArguments().getInt("id"));
                    }
                });

                builder_three_buttons_bigger.setNegativeButton(getArguments().getInt("button3"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BasicActivity) getActivity()).doNegativeClick(getArguments().getInt("id"));
                    }
                });

                return builder_three_buttons_bigger.create();

            default:
                // A type value with no matching case yields no dialog.
                return null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the dialog is cancelled, for example by the back key, not when a button
        // closes it, so the host hears about a close without any choice through onDismissDialog
        // with the stored id.
        super.onCancel(dialog);
        ((BasicActivity) getActivity()).onDismissDialog(getArguments().getInt("id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog; disabling
        // outside-touch cancel here leaves the back key as the only user cancel path into
        // onCancel.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        // The base implementation supplies no content view of its own, so the dialog built in
        // onCreateDialog provides everything shown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
