/*
 * Shows the custom_dialog layout inside a support AlertDialog, placing message in its text view.
 * setMessage returns this for chaining and must run before the dialog is created, because
 * onCreateDialog reads message only then.
 */
package won.qrscannerforfloristcountry.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import won.qrscannerforfloristcountry.R;

public class AlertDialog extends DialogFragment {
    protected View view;
    protected String message = "";

    public AlertDialog() {
    }

    public AlertDialog setMessage(String message){
        this.message = message;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the builder, not a view group, hosts the view.
        view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog,null);
        TextView label = view.findViewById(R.id.text);
        // An empty message keeps whatever text the layout already defines.
        if(message.length() > 0){label.setText(message);}
        builder.setView(view);
        return builder.create();
    }
}
