/*
 * The adapter keeps the full list and a filtered view of it. Binding, counting and taps all read
 * the filtered view, and the filter rebuilds it from the full list on every query. A tap reads the
 * mode setting at that moment and starts one of two viewers.
 */
package com.pelnolor.amagama.recyclerviewer_adapter;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelnolor.amagama.R;
import com.pelnolor.amagama.display_results_activities.Display;
import com.pelnolor.amagama.display_results_activities.DisplayAdvance;
import com.pelnolor.amagama.load.HymnDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per hymn (number and title). A tap opens the hymn in Display, or in DisplayAdvance when the
 * "mode" setting is Advanced.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Album> albumList;
    /**
     * It starts as the same list object as albumList, and publishResults later swaps in a new
     * list.
     */
    private List<Album> filteredList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, number;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            number = view.findViewById(R.id.number);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes filteredList, the same list onBindViewHolder drew the
                    // row from.
                    open(filteredList.get(getAdapterPosition()));
                }
            });
        }
    }

    public AlbumsAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.filteredList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Album album = filteredList.get(position);
        holder.number.setText(album.getNumber());
        holder.title.setText(album.getName());
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    private void open(Album album) {
        Intent intent;
        // The setting is read on every tap, so a change applies without rebuilding the list. Any
        // value other than "Advanced" opens Display.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getString("mode", "Basic").equals("Advanced")) {
            // Only the table and the hymn number go along, and the number serves as the _id that
            // DisplayAdvance looks up, so hymn 4 opens the row with _id 4.
            intent = new Intent(mContext, DisplayAdvance.class)
                    .putExtra("table", HymnDatabaseHelper.ICILONGO)
                    .putExtra("id", album.getNumber());
        } else {
            // Display receives the whole hymn in the intent, with the number sent twice: as number
            // and as id.
            intent = new Intent(mContext, Display.class)
                    .putExtra("title", album.getName())
                    .putExtra("hymn", album.getHymn())
                    .putExtra("number", album.getNumber())
                    .putExtra("id", album.getNumber());
        }
        mContext.startActivity(intent);
    }

    /**
     * Keeps the hymns whose title contains the typed text, ignoring case; an empty text keeps all.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lower-cased, so "nkosi" matches "BAYETHE NKOSI". The empty string
                // is contained in every title, so an empty query keeps them all.
                String query = constraint.toString().toLowerCase();
                List<Album> kept = new ArrayList<>();
                // Filtering always starts from albumList, so a shorter query widens the result
                // again.
                for (Album album : albumList) {
                    if (album.getName().toLowerCase().contains(query)) {
                        kept.add(album);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a worker thread and this method on the main thread, so
                // the list that the views read is swapped only here.
                filteredList = (List<Album>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
