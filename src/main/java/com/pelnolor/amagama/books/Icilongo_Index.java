/*
 * Lists the Icilongo Levangeli hymns in a searchable RecyclerView. Each time the fragment starts,
 * onStart rebuilds the Album list from icilongo_hymns. It keeps row order, or, when the
 * "sorttitles" preference is "Alphabetically", pairs icilongo_hymns_alpha titles with rows sorted
 * by title. It then hands the list to a new AlbumsAdapter, whose filter the SearchView drives.
 * onCreateView must run first, since it sets the context field that onStart reads, and onStart
 * finds the list and search views through the activity rather than through the inflated view.
 */
package com.pelnolor.amagama.books;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnolor.amagama.MainActivityDrawer;
import com.pelnolor.amagama.MyExceptionHandler;
import com.pelnolor.amagama.R;
import com.pelnolor.amagama.recyclerviewer_adapter.Album;
import com.pelnolor.amagama.recyclerviewer_adapter.AlbumsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Icilongo_Index extends Fragment
{
    /**
     * Titles shown in alphabetical mode, read by position. onStart reads only the first
     * icilongo_hymns.length entries, so entry i must be the title of row i of icilongo_hymns
     * sorted by title, or the shown text belongs to a different hymn.
     */
    public String[] icilongo_hymns_alpha={"ABANTWANA BENKOSI","AMANDLA OMSINDISI","AMANZI OKUPHILA","BAYAJAJA","BAYETHE NKOSI","BHEKANI PHEZULU","BIKA KUJESU","BONGANI IGAMA","BUHLE UBUSUKU","BUSA NKOSI EMHLABENI","BUYA MNGANE","BUYA MNTWANA","Bala Izibusiso zakho","Bayethe Nkosi Yamakhosi","Bongani UJesu enimaziyo","Busa Nkosi Yami","Busuku obuhle","CHORUSES","EBENEZER LAMI","EMTHIMBENI","EMVA KWENSHUMAYELO","EZINSUKWINI ZOBUSHA","EZINYAWENI ZAKHE","Emlanjeni","Entabeni ekude","Esandleni somusa","FUNDA IBHAYIBHELI","HOSIYANA","Halala khisimisi","Hlengiwe","IBHAYIBHELI LAMI","IBHAYIBHELI YEKA IMFUYO","ICILONGO LEVANGELI","ICULO NGEGOLGOTHA","IGAMA LIKAJESU","IGAZI LIKAJESU","IHUBO LOKUVUMA","IJERUSALEMA ELISHA","IKHAYA ELIHLE","IMVANA ENGENACALA","INDABA EMNANDI","INDABA EMNANDI","INDABA ENDALA","INDUMISO","IPHENTEKOSTE","ISONTASKOLE","IVANGELI ELIDALA","IYEZA INKOSI YEZULU","IZIHLAMBI ZOMUSA","IZWE ELIHLE","IZWI LOKUPHILA","Idwala lami","Inqaba yami","Inyanga enkulu","Isikhathi somkhuleko","Izithembiso zenkosi ","JABULANI NAMI","Jabulani bazalwane","Jesu esiphambanweni","KUNGABANGOVIVI","KUPHELELE","KUYADLULA ISIKHATHI","KUYINTANDO YENKOSI","KUYOTHULA DU","Kanye nawe","Khanyisa Nkosi","Kubo bonke oothixo","Kuyeza Ukuhlwa","LALELANI IZWI","LIFIKIKELO IVANGELI","LIMNANDI KIMI","LINAMADLA IGAZI LEMVANA","LUYISIMANGA UTHANDO LOLU","Lihle ikhaya lami","MABUTHO ESIPHAMBANO","MALUSI BUTHA ABAKHO","MASIBONGE INKOSI","MASIHLABELELE","MASIHLOKOMISE","MASIMDUMISE UJEHOVA ","MASOKHELE IZIMHAQA","MAYIBONGWE IMVANA","MHLA EZAYO","MVULELE UJESU","Malenanele izulu","Masibonge Inkosi","Masishi ingoma","Musa Ukungindlula","NANGU MINA NKOSI","NANTO UDABA","NGIFUMENE IPARELE","NGIKUNXUSELA","NGIMKHUMBULA","NGINGENE NA","NGINGOWAKHO","NGINGUMFOKAZI","NGINOMHLO","NGIQHUTSHWA NGUMOYA","NGISHAMBI","NGITHANDA INDABA ENDALA","NGIYOTHEMBA MUPHI","NGIZOBONA UBUSO BAKHE","NGIZOMAZI UJESU","NGUYE UJESU","NINA ENISEBASHA","NJENGENDLUZELE","NKOSI SIFUNZE","NKOSI SIHLANGENE","NXA LISHONA","NXA NGIKHUMBULA","Namhla Nkosi","Nang uMsindisi uyanibiza","Ngaphesheya","Ngibheka kuwe","Ngihlabelele udaba","Ngihlambulule Mhlengi wami","Ngihlanze emoyeni","Ngikukhonze","Ngilapha Mfeli wami","Ngineculo","Ngingathola umusa na","Ngingumhambi","Ngino Jesu","Nginokona","Ngithemba igazi","Ngiyamuzwa uMsindisi","Ngiyeza Nginje","Ngiyocula","Njengenyoni","Nkosi ake ukhulume","Nkosi ngimise phezulu","Nkosi ngiyabheka kuwe","Nxa ebizwa amagama","Nyathela Ngamandla","OKWAPHEZULU","Obani lapho","PHENDUKA","PHENDUKA NAMHLA","Phakamani maKristu","Phaphamani bazalwane","Qhubekela phambili","SEKUSILE","SEKUSILE","SENGIKHISHIWE ODAKENI","SENGIMFUMENE","SENGIYAZI INKOSO","SESIBUTHENE BABA","SESIHLANGENE","SESILAPHA EMANZINI","SESINGABANTWANA","SESIZWILE","SIBHEKA EZULWINI","SINOKHISIMUSI","SINOMALUSI","SITHOLILE UMHLOBO","SIYABONGA UMUSA","SIYADLULA","SIYAKUMA ENKOSONI","SIYEZA ISIKHATHI","SOBONGA NA","SOPHATHA IZINYANDA","Singabahambayo","Siqonda ekhaya","THABATHA IZINDLA ZAMI","THEMBA ENKOSINI","THINA SIHLENGIWE","Taru! Bawo","Thatha ukuphila kwami","Thela Moya","Thela Moya","Thixo sibusise","Thula nya","Thuma umlilo ongcwele","U Jesu wam' uyaphila","UBUSISIWE","UDUMO OLUHLE","UJESU IGAMA LAKHE LIMNADI","UJESU NGUYE NJALO","UJESU UMGUMHLOBO","UJESU USENJALO","UKULANGAZELELA IZULU","UKUMBONGA UJESU","UKUVALELISANA","UKUVULA INDLU YESONTO","UKUZALWA KOMSINDISI","UKUZITHIBA","UKWENYUKA KWAKHE","UMA UTHOKOZA","UMALUSI OLUNGILEYO","UMALUSI OMUHLE","UMBHAPATHIZO","UMHLATSHELO WEZONO","UMHLENGI WAMI","UMHLOBO","UMHLOBO WAKHO","UMHLOBO WAMI","UMKHUMBI","UMNYAKA OMUSHA","UMNYAKA WENKOSI","UMOYA ONGCWELE","UMOYA WEZWE","UMTHIMBA","UMTHOMBO WASEGOLGOTHA","UMUSA OMKHULU","UMUZI WAMI","UMVIKELI WETHU","UNGAMCISHI INDAWO","UNGUYE NANAMHLA","USAPHILA NA","USEHLISELE UMOYA","USUZWILE","UTHINI NGOJESU","UYADLULA","UYAMAZI UJESU YINI","UYAMAZI UMOYA","UYAMUZWA UMSINDISI","UYANGITHANDA","UYATHANDA UKUNGENA NA","UYINJALOBULA YAMI","Ufikil uKhisimusi","Ukumbelwa","Ukuthula enhliziywenu","Umholi Omuhle","Umzuzu noJesu","Ungihlolisise","Uphi umhlobo onjengoJesu","Uthando lukaBaba","Uthando lwakho lwangahlula","Uyezwa Nkosi","Vuka sekusile","Vumani bethu","Vuthisa Jesu umlilo","WABAMPOFU","WABANI YIZWA","WAZINIKELA EKUFENI","WONGIGCINA NGCI","WONKE OTHANDAYO","WOZANINI","Wazithwal' izono","Weza ukungifuna","Woza kuJesu umfeli wakho","Woza kweyami indlu","YAKHA EDWALENI","YEKA UTHANDO","YIBA YIQHAWE","YIMANI ISIBINDI","YIZWANI BANDLA","YIZWANI INDABA","YIZWANINI","YTHINI NA","Yek ihlanhla esinayo","Yek inhlanhla","Yek ubuhle bokumazi","Yeka uthando","Yiba Nomusa","Yiba nami","Yifune iNkosi","ZANINI ZIZWE BO","lihle izulu", "", "","","", "","","","","","","","","","",""};
    /**
     * The book's hymns, {id, title, hymn text with "<br />" breaks, number}. The book's own texts
     * are not in these sources: the texts below are sample text. The database's table of this book
     * is filled from these rows, the id being the row's _id. Sorted by title, they give the first
     * titles of icilongo_hymns_alpha.
     */
    public static String[][] icilongo_hymns = {
            {"1", "BAYETHE NKOSI", "Sample text of hymn 1, line 1<br />Sample text of hymn 1, line 2<br /><br />Sample text of hymn 1, line 3", "1"},
            {"2", "AMANZI OKUPHILA", "Sample text of hymn 2, line 1<br />Sample text of hymn 2, line 2<br /><br />Sample text of hymn 2, line 3", "2"},
            {"3", "ABANTWANA BENKOSI", "Sample text of hymn 3, line 1<br />Sample text of hymn 3, line 2<br /><br />Sample text of hymn 3, line 3", "3"},
            {"4", "BAYAJAJA", "Sample text of hymn 4, line 1<br />Sample text of hymn 4, line 2<br /><br />Sample text of hymn 4, line 3", "4"},
            {"5", "AMANDLA OMSINDISI", "Sample text of hymn 5, line 1<br />Sample text of hymn 5, line 2<br /><br />Sample text of hymn 5, line 3", "5"}
    };
    /**
     * Rows handed to the adapter; the same list is cleared and refilled on every onStart, so a
     * restart does not append a second copy.
     */
    private List<Album> hymnList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private AlbumsAdapter madapter;
    /**
     * The host activity, set in onCreateView and used by onStart for preferences and view lookups.
     */
    Activity context;
    /**
     * Builds the fragment with no arguments bundle; all its data comes from the static arrays and
     * preferences.
     */
    public static Icilongo_Index newInstance()
    {
        return new Icilongo_Index();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        context=getActivity();
        View view = inflater.inflate(R.layout.display_index, container, false);
        // Installs a process-wide default handler for uncaught exceptions on any thread, replacing
        // any earlier one; this runs again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(context, MainActivityDrawer.class ));
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        hymnList.clear();
        int length = icilongo_hymns.length;
        // clone copies only the outer array, so sorting it reorders the row references without
        // changing the order of icilongo_hymns, which the row-order branch still reads.
        String[][] byTitle = icilongo_hymns.clone();
        // String.compareTo compares by char code and is case-sensitive; here it gives ABANTWANA
        // BENKOSI (id 3), AMANDLA OMSINDISI (5), AMANZI OKUPHILA (2), BAYAJAJA (4), BAYETHE NKOSI
        // (1).
        Arrays.sort(byTitle, (a, b) -> a[1].compareTo(b[1]));
        for (int i =0; i < length; i++) {

            // The preference is re-read for each row; a missing key yields "NULL", and any value
            // other than "Alphabetically" keeps row order.
            if(PreferenceManager.getDefaultSharedPreferences(context).getString("sorttitles", "NULL").toString().equals("Alphabetically")){
                // The title comes from the alphabetical array; the text and number come from row i
                // of the rows sorted by title, the hymn of that title.
                Album album = new Album(icilongo_hymns_alpha[i], byTitle[i][2], "", "", "", "", "", byTitle[i][3]);
                // For i=0 this adds ABANTWANA BENKOSI with byTitle[0]'s text and number 3, since
                // row 3 sorts first.
                hymnList.add(album);
            }
            else{
                // Row order: for i=0 this adds BAYETHE NKOSI with number 1, the first row as
                // declared.
                Album album = new Album(icilongo_hymns[i][1], icilongo_hymns[i][2], "", "", "", "", "", icilongo_hymns[i][3]);
                hymnList.add(album);
            }
        }

        // A new adapter is built on each start from the freshly filled list; the search listener
        // reads the madapter field when it fires, so it always filters the adapter built last.
        madapter = new AlbumsAdapter(context, hymnList);
        mRecyclerView = (RecyclerView) context.findViewById(R.id.recyclerView);
        // The RecyclerView keeps its decorations across starts, so without this check every
        // restart would add one more divider between rows.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(madapter);

        SearchView searchView = (SearchView) context.findViewById(R.id.autoCompleteTextView1);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change to the query text filters the adapter's rows by the typed text, by
                // whatever rule AlbumsAdapter's filter applies; returning false leaves the
                // SearchView's own handling in place.
                madapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing here; returning false lets the SearchView carry out its
                // default submit action.
                return false;
            }
        });

        // Records this book as the "defaultScreen" preference each time it is shown; commit writes
        // to storage synchronously on the calling thread.
        SharedPreferences.Editor optionsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        optionsEditor.putString("defaultScreen", "Icilongo Levangeli");
        optionsEditor.commit();
    }
    /**
     * Ends the host activity, which takes this fragment with it.
     */
    protected void finish(){
        getActivity().finish();
    }

    /**
     * Adds nothing to the base behaviour; the list is built in onStart, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
