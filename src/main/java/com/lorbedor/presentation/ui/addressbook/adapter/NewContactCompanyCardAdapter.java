/*
 * Shows one row per ContactProject. Each row is bound with the same ContactCard and authority flag
 * given at construction, so only the project varies by position. A null project list yields an
 * empty list instead of a failure in getItemCount.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactProject;
import com.lorbedor.presentation.ui.addressbook.viewholder.NewContactCompanyCardViewHolder;

import java.util.List;

public class NewContactCompanyCardAdapter extends RecyclerView.Adapter<NewContactCompanyCardViewHolder> {

    private Context mContext;
    private List<ContactProject> mProjectCardList;
    private ContactCard contactCard;
    private LayoutInflater mInflater;
    /**
     * Fixed for the adapter's lifetime and passed identically to every row.
     */
    private final boolean hasAuthority;

    public NewContactCompanyCardAdapter(Context context, List<ContactProject> projectCardList, ContactCard contactCard, boolean hasAuthority) {
        this.mContext = context;
        this.mProjectCardList = projectCardList;
        this.contactCard = contactCard;
        this.hasAuthority = hasAuthority;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public NewContactCompanyCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view holder builds its own item view from the parent group.
        return new NewContactCompanyCardViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(NewContactCompanyCardViewHolder newContactCompanyCardViewHolder, int i) {
        // Every row gets the shared card and authority flag along with the project at its
        // position.
        newContactCompanyCardViewHolder.bind(mProjectCardList.get(i), contactCard, hasAuthority);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of throwing.
        return mProjectCardList != null ? mProjectCardList.size() : 0;
    }
}
