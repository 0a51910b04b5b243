package com.zenlelix.paleleclock.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zenlelix.paleleclock.R;

/**
 * Dialog fragment for information.
 * This enables an information after the user clicked on the add item in the options menu of the
 * main activity.
 */
public class InformationDialogFragment extends DialogFragment {

    /** The title for this dialog fragment. */
    private String title;

    /** The message for this dialog fragment. */
    private String message;

    /**
     * Creates a new instance of this class.
     * @param context to get strings from the ressources.
     * @param title to set the title of the dialog fragment
     * @param message to set the message of the dialog fragment
     * @return the created instance
     */
    public static InformationDialogFragment newInstance(Context context, String title, String message) {
        InformationDialogFragment informationDialogFragment = new InformationDialogFragment();

        // The capacity is only an initial size; the bundle grows to hold both entries.
        Bundle args = new Bundle(1);
        // Title and message go through the arguments rather than plain fields so they survive
        // recreation of the dialog fragment, for example on rotation.
        args.putCharSequence(context.getString(R.string.bundle_information_dialog_fragment_title_key), title);
        args.putCharSequence(context.getString(R.string.bundle_information_dialog_fragment_message_key), message);
        informationDialogFragment.setArguments(args);

        return informationDialogFragment;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read here so the fields are set before onCreateDialog builds the dialog.
        super.onCreate(savedInstanceState);

        // get the title and the message
        title = (String) getArguments().getCharSequence(getActivity().getString(R.string.bundle_information_dialog_fragment_title_key));
        message = (String) getArguments().getCharSequence(getActivity().getString(R.string.bundle_information_dialog_fragment_message_key));
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // set the title and the message
        builder.setTitle(title);
        builder.setMessage(message);

        // The listener does nothing; an AlertDialog button dismisses the dialog on its own.
        builder.setPositiveButton(R.string.button_information_dialog_fragment_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // do nothing
            }
        });

        return builder.create();
    }
}
