/*
 * Shows the progress_dialog layout inside a support AlertDialog, writing message into its
 * text_progressbar view. setMessage must run before onCreateDialog, which reads message once when
 * the dialog is built.
 */
package won.qrscannerforfloristcountry.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import won.qrscannerforfloristcountry.R;

public class ProgressDialog extends DialogFragment {
    protected View view;
    /**
     * Lives only in this instance; a fragment the system recreates through the empty constructor
     * starts again with "".
     */
    protected String message = "";

    public ProgressDialog() {
    }

    public void setMessage(String message){
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.progress_dialog,null);
        TextView label = view.findViewById(R.id.text_progressbar);
        // An empty message leaves the layout's own text in the progress label.
        if(message.length() > 0){label.setText(message);}
        builder.setView(view);
        return builder.create();
    }
}
