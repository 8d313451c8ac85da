/*
 * Shows a searchable grid of skin images with banner and interstitial ads, and opens a detail
 * fragment for a tapped item. onCreateView builds one model per entry of imageId, pairing each
 * drawable with the name at the same index of ImgFragment.skinNames, and hands that list to
 * Adapter. The search view in the options menu sends every query change through filter into
 * adapter.updateList. A tap stores its position in a shared static Bundle and then either shows a
 * loaded interstitial or goes straight to showDetailsFragment. showDetailsFragment reads the
 * static activity, fragment manager, resources and bundle captured earlier, so onCreateView and
 * onGridClick must run before it.
 */
package com.ixvavex.CartoonSkins.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvavex.CartoonSkins.R;
import com.ixvavex.CartoonSkins.myadapter.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment implements both listener interfaces itself, so it passes this to the SearchView as
 * the query listener and to Adapter as the tap callback.
 */
public class GridCustom extends Fragment implements SearchView.OnQueryTextListener, Adapter.OnGridItemClickListener {


    private AdView mAdView;
    /**
     * These fields are static so the static showDetailsFragment can reach them. Each onCreateView
     * overwrites them with values from the latest instance, so they are shared by every
     * GridCustom.
     */
    private static FragmentManager fragmentManager;
    private static AppCompatActivity activity;
    /**
     * Holds the arguments for the next detail fragment and is replaced on every grid tap. It stays
     * null until the first tap.
     */
    private static Bundle currentBundle;
    private static Resources resources;
    private Adapter adapter;
    /**
     * The full unfiltered list, rebuilt by createList on each onCreateView. filter only reads from
     * it and returns new lists, so a search never narrows it.
     */
    private List<Adapter.GridModel> models;
    private MenuItem searchItem;

    public GridCustom() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the search
        // listener below would never be attached.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the menu already holds, at index 0, an item whose action view is a SearchView.
        // Otherwise getItem or the cast throws.
        searchItem = menu.getItem(0);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Routes query text to this fragment's onQueryTextSubmit and onQueryTextChange.
        searchView.setOnQueryTextListener(this);


    }

    /**
     * Drawable ids in grid order. Index i becomes the model id and must line up with
     * ImgFragment.skinNames[i], so adding, removing or reordering entries here needs the same
     * change there.
     */
    final int[] imageId = new int[]{

            R.drawable.abradrienagresteder, R.drawable.abralbedoder, R.drawable.abralyacesaireder, R.drawable.abrangelicapicklesder,

            R.drawable.abrapunahasapeemapetilonder, R.drawable.abrarellader, R.drawable.abrbarneyrubbleder, R.drawable.abrbartsimpsonder,

            R.drawable.abrbatmander, R.drawable.abrbeastboyder, R.drawable.abrbenderder, R.drawable.abrbentennyson2der,

            R.drawable.abrbentennysonder, R.drawable.abrbettyboopder, R.drawable.abrbettyrubbleder, R.drawable.abrbillcipherder,

            R.drawable.abrblackfireder, R.drawable.abrborutouzumakider, R.drawable.abrbriangriffinder, R.drawable.abrbugsbunnyder,

            R.drawable.abrbuttheadder, R.drawable.abrcharlesmontgomeryburnsder, R.drawable.abrcharliebrownder, R.drawable.abrcharmcasterder,

            R.drawable.abrchipder, R.drawable.abrcourageder, R.drawable.abrcyborgder, R.drawable.abrdaffyduckder,

            R.drawable.abrdaleder, R.drawable.abrdeadpool2der, R.drawable.abrdeadpoolder, R.drawable.abrdexterder,

            R.drawable.abrdipperpinesder, R.drawable.abrdonaldduckder, R.drawable.abrdotder, R.drawable.abreeyoreder,

            R.drawable.abrelmerfuddder, R.drawable.abrericcartmander, R.drawable.abrevilmorty2der, R.drawable.abrevilmortyder,

            R.drawable.abrfelixthecatder, R.drawable.abrfernder, R.drawable.abrfinnthehumander, R.drawable.abrfoghornleghornder,

            R.drawable.abrfordpinesder, R.drawable.abrfredflintstoneder, R.drawable.abrfryder, R.drawable.abrgabrielagresteder,

            R.drawable.abrgarfieldder, R.drawable.abrgideongleefulder, R.drawable.abrglennquagmireder, R.drawable.abrgoku2der,

            R.drawable.abrgoku3der, R.drawable.abrgokuder, R.drawable.abrgoofyder, R.drawable.abrgwentennysonder,

            R.drawable.abrhagoromootsutsukider, R.drawable.abrhanabihyugader, R.drawable.abrhankhillder, R.drawable.abrhawkmothder,

            R.drawable.abrhemander, R.drawable.abrhinatahyugader, R.drawable.abrhomersimpsonder, R.drawable.abrhubertfarnsworthder,

            R.drawable.abrinspectorgadgetder, R.drawable.abritachiuchihader, R.drawable.abrjakeder, R.drawable.abrjerrysmithder,

            R.drawable.abrjokerder, R.drawable.abrkaguyader, R.drawable.abrkakashihatakeder, R.drawable.abrkennymccormickder,

            R.drawable.abrkevinlevinder, R.drawable.abrkrustytheclownder, R.drawable.abrleelader, R.drawable.abrlinusvanpeltder,

            R.drawable.abrlisasimpsonder, R.drawable.abrloisgriffinder, R.drawable.abrmabelpinesder, R.drawable.abrmadarauchihader,

            R.drawable.abrmaggiesimpsonder, R.drawable.abrmarcelineabadeerder, R.drawable.abrmargesimpsonder, R.drawable.abrmarinettedupaincheng2der,

            R.drawable.abrmarinettedupainchengder, R.drawable.abrmario2der, R.drawable.abrmario3der, R.drawable.abrmarioder,

            R.drawable.abrmarvinthemartiander, R.drawable.abrmickeymouseder, R.drawable.abrmilhousevanhoutender, R.drawable.abrminatonamikazeder,

            R.drawable.abrminions1der, R.drawable.abrminions2der, R.drawable.abrminions3der, R.drawable.abrminions4der,

            R.drawable.abrminions5der, R.drawable.abrminions6der, R.drawable.abrminions7der, R.drawable.abrminions8der,

            R.drawable.abrminions9der, R.drawable.abrminions10der, R.drawable.abrminniemouseder, R.drawable.abrmortysmithder,

            R.drawable.abrmrburnsder, R.drawable.abrmrpoopybuttholeder, R.drawable.abrnagatoder, R.drawable.abrnarutouzumakider,

            R.drawable.abrobitouchihader, R.drawable.abroldmanmcgucketder, R.drawable.abroptimusprimeder, R.drawable.abrorochimaruder,

            R.drawable.abrpacificanorthwestder, R.drawable.abrpapasmurfder, R.drawable.abrpatrickstarder, R.drawable.abrpetergriffinder,

            R.drawable.abrpinkpantherder, R.drawable.abrplanktonder, R.drawable.abrpokemon1der, R.drawable.abrpokemon2der,

            R.drawable.abrpokemon3der, R.drawable.abrpokemon4der, R.drawable.abrpokemon5der, R.drawable.abrpokemon6der,

            R.drawable.abrpokemon7der, R.drawable.abrpokemon8der, R.drawable.abrpokemon9der, R.drawable.abrpokemon10der,

            R.drawable.abrpokemon11der, R.drawable.abrpokemon12der, R.drawable.abrpokemon13der, R.drawable.abrpokemon14der,

            R.drawable.abrpokemon15der, R.drawable.abrpokemon16der, R.drawable.abrpokemon17der, R.drawable.abrpokemon18der,

            R.drawable.abrpokemon19der, R.drawable.abrpokemon20der, R.drawable.abrpokemon21der, R.drawable.abrpokemon22der,

            R.drawable.abrpokemon23der, R.drawable.abrpokemon24der, R.drawable.abrpokemon25der, R.drawable.abrpokemon26der,

            R.drawable.abrpokemon27der, R.drawable.abrpokemon28der, R.drawable.abrpokemon29der, R.drawable.abrpokemon30der,

            R.drawable.abrpokemon31der, R.drawable.abrpokemon32der, R.drawable.abrpokemon33der, R.drawable.abrpokemon34der,

            R.drawable.abrpokemon35der, R.drawable.abrpokemon36der, R.drawable.abrpokemon37der, R.drawable.abrpokemon38der,

            R.drawable.abrpokemon39der, R.drawable.abrpokemon40der, R.drawable.abrpokemon41der, R.drawable.abrpokemon42der,

            R.drawable.abrpokemon43der, R.drawable.abrpokemon44der, R.drawable.abrpokemon45der, R.drawable.abrpokemon46der,

            R.drawable.abrpokemon47der, R.drawable.abrpokemon48der, R.drawable.abrpokemon49der, R.drawable.abrpokemon50der,

            R.drawable.abrpokemon51der, R.drawable.abrpokemon52der, R.drawable.abrpokemon53der, R.drawable.abrpokemon54der,

            R.drawable.abrpokemon55der, R.drawable.abrpokemon56der, R.drawable.abrpokemon57der, R.drawable.abrpokemon58der, R.drawable.abrpokemon59der, R.drawable.abrpokemon60der,

            R.drawable.abrpokemon61der, R.drawable.abrpokemon62der, R.drawable.abrpokemon63der, R.drawable.abrpokemon64der, R.drawable.abrpokemon65der, R.drawable.abrpokemon66der,

            R.drawable.abrpokemon67der, R.drawable.abrpokemon68der, R.drawable.abrpokemon69der, R.drawable.abrpokemon70der, R.drawable.abrpokemon71der, R.drawable.abrpokemon72der,

            R.drawable.abrpokemon73der, R.drawable.abrpokemon74der, R.drawable.abrpokemon75der, R.drawable.abrpokemon76der, R.drawable.abrpokemon77der, R.drawable.abrpokemon78der,

            R.drawable.abrpokemon79der, R.drawable.abrpokemon80der, R.drawable.abrpokemon81der, R.drawable.abrpokemon82der, R.drawable.abrpokemon83der, R.drawable.abrpokemon84der,

            R.drawable.abrpokemon85der, R.drawable.abrpokemon86der, R.drawable.abrpokemon87der, R.drawable.abrpokemon88der, R.drawable.abrpokemon89der, R.drawable.abrpokemon90der,

            R.drawable.abrpokemon91der, R.drawable.abrpokemon92der, R.drawable.abrpokemon93der, R.drawable.abrpokemon94der, R.drawable.abrpokemon95der, R.drawable.abrpokemon96der,

            R.drawable.abrpokemon97der, R.drawable.abrpokemon98der, R.drawable.abrpokemon99der, R.drawable.abrpokemon100der, R.drawable.abrpokemon101der, R.drawable.abrpokemon102der,

            R.drawable.abrpokemon103der, R.drawable.abrpokemon104der, R.drawable.abrpokemon105der, R.drawable.abrpokemon106der, R.drawable.abrpokemon107der, R.drawable.abrpokemon108der,

            R.drawable.abrpokemon109der, R.drawable.abrpokemon110der, R.drawable.abrpokemon111der, R.drawable.abrpokemon112der,

            R.drawable.abrpopeyeder, R.drawable.abrporkypigder, R.drawable.abrpowerpuffgirls2der, R.drawable.abrpowerpuffgirls3der,

            R.drawable.abrpowerpuffgirlsder, R.drawable.abrprincessbubblegumder, R.drawable.abrqueenbeeder, R.drawable.abrravender,

            R.drawable.abrricksanchezder, R.drawable.abrrobbievalentinoder, R.drawable.abrrobinder, R.drawable.abrrogerder,

            R.drawable.abrsaradauchihader, R.drawable.abrsasukeuchihader, R.drawable.abrscoobydooder, R.drawable.abrscroogemcduckder,

            R.drawable.abrshaggyrogersder, R.drawable.abrshrek2der, R.drawable.abrshrekder, R.drawable.abrshrekfionader,

            R.drawable.abrskeletorder, R.drawable.abrsladeder, R.drawable.abrsnoopyder, R.drawable.abrsonic2der,

            R.drawable.abrsonic3der, R.drawable.abrsonic4der, R.drawable.abrsonic5der, R.drawable.abrsonic6der,

            R.drawable.abrsonic7der, R.drawable.abrsonic8der, R.drawable.abrsonic9der, R.drawable.abrsonic10der, R.drawable.abrsonicder,

            R.drawable.abrspeedygonzalesder, R.drawable.abrspiderman2der, R.drawable.abrspidermander, R.drawable.abrspongebob2der,

            R.drawable.abrspongebobder, R.drawable.abrsquidwardtentaclesder, R.drawable.abrstanpinesder, R.drawable.abrstansmithder,

            R.drawable.abrstarfireder, R.drawable.abrsterlingarcherder, R.drawable.abrstewiegriffinder, R.drawable.abrstitchder,

            R.drawable.abrsuperman2der, R.drawable.abrsupermander, R.drawable.abrsylvesterder, R.drawable.abrtasmaniandevilder,

            R.drawable.abrterrader, R.drawable.abrthelichder, R.drawable.abrtiggerder, R.drawable.abrtmntapriloneilder,

            R.drawable.abrtmntbebopder, R.drawable.abrtmntcaseyjonesder, R.drawable.abrtmntdonatelloder, R.drawable.abrtmntkrangder,

            R.drawable.abrtmntleonardoder, R.drawable.abrtmntmichelangeloder, R.drawable.abrtmntraphaelder, R.drawable.abrtmntshredder2der,

            R.drawable.abrtmntshredderder, R.drawable.abrtmntsplinterder, R.drawable.abrtomandjerry2der, R.drawable.abrtomandjerryder,

            R.drawable.abrtommypicklesder, R.drawable.abrtrigonder, R.drawable.abrtsunadeder, R.drawable.abrtweetyder,

            R.drawable.abrunderdogder, R.drawable.abrvelmadinkleyder, R.drawable.abrvilgaxder, R.drawable.abrwakkoder,

            R.drawable.abrwendycorduroyder, R.drawable.abrwildfireder, R.drawable.abrwileecoyoteder, R.drawable.abrwinniepoohder,

            R.drawable.abrwinxbloomder, R.drawable.abrwinxflorader, R.drawable.abrwinxicyder, R.drawable.abrwinxlaylader,

            R.drawable.abrwinxmusader, R.drawable.abrwinxstellader, R.drawable.abrwinxtecnader, R.drawable.abrwoodywoodpeckerder,

            R.drawable.abryakkoder, R.drawable.abryogibearder, R.drawable.abryosemitesamder, R.drawable.abrzappbrannigander,

            R.drawable.abrzoidbergder};



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.gr_lay, container, false);

        // Cached in statics for showDetailsFragment, which has no instance to ask. The hosting
        // activity must be an AppCompatActivity or this cast fails.
        activity = (AppCompatActivity) getActivity();
        fragmentManager = getFragmentManager();
        resources = getResources();


        // MainActivity.createAd is called only when the shared interstitial has nothing loaded.
        // MainActivity.interstitialAd must already be non-null here or this line throws.
        if (!MainActivity.interstitialAd.isLoaded()) {
            MainActivity.createAd(getContext());
        }

        //ADS
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every view creation issues a fresh banner request built with default settings.
        mAdView.loadAd(adRequest);

        // This call must come before the Adapter is constructed, since models is null until
        // createList fills it.
        createList();
        adapter = new Adapter(getActivity(), models, this);
        GridView gridView = view.findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        return view;

    }

    @Override

    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling. Filtering
        // already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Every keystroke refilters the full list. For example, typing "Bat" looks for "bat" in
        // each lowercased name. Clearing the box returns every model, because any string contains
        // the empty string.
        adapter.updateList(filter(query));
        return true;
    }

    @Override
    public void onGridClick(int position) {

        // A new Bundle is made on each tap and held statically, so showDetailsFragment can read it
        // later without parameters. The stored position is whatever Adapter reports for the tapped
        // cell.
        currentBundle = new Bundle();
        currentBundle.putInt("imageIndex", position);

        // When an interstitial is ready it is shown and the details are not opened here. Otherwise
        // the details open at once.
        if (MainActivity.interstitialAd.isLoaded()) {
            MainActivity.interstitialAd.show();
        } else {
            showDetailsFragment();
        }
    }

    /**
     * Opens ImgFragment with the last tap's bundle in place of whatever R.id.frame holds, and adds
     * the transaction to the back stack under the app-name string so Back returns to the grid.
     * Before any onCreateView, fragmentManager and resources are null and this throws. Before any
     * tap, the new fragment gets null arguments.
     */
    public static void showDetailsFragment() {

        Fragment fragment = new ImgFragment();
        fragment.setArguments(currentBundle);

        MainActivity.show_back_btn(activity);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(resources.getString(R.string.app_name))
                .replace(R.id.frame, fragment)
                .commit();
    }

    /**
     * Builds one GridModel per imageId entry, passing i, the drawable id and skinNames[i]. If
     * skinNames is shorter than imageId, this throws ArrayIndexOutOfBoundsException.
     */
    private void createList() {
        models = new ArrayList<>();

        for (int i = 0; i < imageId.length; i++) {

            Adapter.GridModel gridModel = new Adapter.GridModel(i, imageId[i], ImgFragment.skinNames[i]);
            models.add(gridModel);
        }

    }

    /**
     * Case-insensitive substring match that keeps the order of models. Lowercasing uses the
     * default locale for both the query and the names. It returns a new list, so models itself is
     * unchanged.
     */
    private List<Adapter.GridModel> filter(String text) {
        text = text.toLowerCase();
        List<Adapter.GridModel> modelList = new ArrayList<>();
        for (Adapter.GridModel model : this.models) {
            String model_name = model.getImageName().toLowerCase();
            if (model_name.contains(text)) {
                modelList.add(model);
            }
        }
        return modelList;
    }

}
