/*
 * Shows contacts as editable name and phone rows in a RecyclerView and writes every edit straight
 * back into the shared contact list. Binding fills the two fields from the list. Text watchers,
 * attached once per view holder, copy typed text back to whichever contact that holder currently
 * shows.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Contact;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    public List<E_Contact> contacts;
    public Context context;

    public ContactAdapter(Context context, List<E_Contact> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout's own root parameters are not applied; full
        // width and wrap-content height are set here instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_contact, null ,false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder contactViewHolder, int i) {
        E_Contact contact = contacts.get(i);
        // These setText calls also fire the holder's text watchers, which write the same name and
        // phone back into this contact and, for a non-empty name, clear its append flag.
        contactViewHolder.nameEdit.setText(contact.getName());
        contactViewHolder.phoneEdit.setText(contact.getPhone());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * An inner class so the watchers can reach the adapter's contacts list directly.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder{
        public EditText nameEdit;
        public EditText phoneEdit;
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameEdit = itemView.findViewById(R.id.dialog_bill_setting_contact_name);
            phoneEdit = itemView.findViewById(R.id.dialog_bill_setting_contact_phone);
            // Watchers are attached once per holder, not once per bind, and look up the row
            // through getAdapterPosition when the text changes, so a recycled holder updates the
            // contact it now shows.
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    contacts.get(getAdapterPosition()).setName(s.toString());
                    // Only a non-empty name clears the append flag; clearing the name leaves the
                    // flag as it was.
                    if (!s.toString().isEmpty()) {
                        contacts.get(getAdapterPosition()).setAppend(false);
                    }
                }
            });
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    contacts.get(getAdapterPosition()).setPhone(s.toString());
                }
            });
            // Gives the phone field the number input class, so it opens a numeric keyboard.
            phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }
}
