/*
 * Shows the user's saved favourite skins as a list with an ad banner below it, and lets them open
 * or remove each one. onCreateView first calls show(), which reads the distinct image indices from
 * the Favourites table into fav_array and favCount. It then turns each index into a GridModel
 * using imageId for the picture and ImgFragment.skinNames for the name. Tapping a row, through
 * either the ListView listener or onGridClick, adds an ImgFragment on top of R.id.frame with that
 * index as "imageIndex". onDeleteClick asks for confirmation, deletes the index from the table,
 * and removes the row from gridModelList, the list shared with the adapter.
 */
package com.ixvavex.CartoonSkins.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvavex.CartoonSkins.R;
import com.ixvavex.CartoonSkins.basedb.MySQLiteOpenHelper;
import com.ixvavex.CartoonSkins.myadapter.AdapterIm;
import com.ixvavex.CartoonSkins.myadapter.GridModel;

import java.util.ArrayList;
import java.util.List;

public class Favourite extends Fragment implements GridModel.OnGridClickListener, AdapterIm.OnDeleteClickListener {

    private AdView mAdView;
    /**
     * Holds 20 "Pokemon" fewer than imageId, so it is not read: the list takes each name from
     * ImgFragment.skinNames, which is in step with imageId.
     */
    final String[] skinNames = {"Adrien Agreste", "Albedo", "Alya Cesaire", "Angelica Pickles", "Apu Nahasapeemapetilon", "Arella", "Barney Rubble", "Bart Simpson", "Batman", "Beast Boy", "Bender", "Ben Tennyson", "Ben Tennyson", "Betty Boop", "Betty Rubble", "Bill Cipher", "Blackfire", "Boruto Uzumaki", "Brian Griffin", "Bugs Bunny", "Butt head", "Charles Montgomery Burns", "Charlie Brown", "Charmcaster", "Chip", "Courage", "Cyborg", "Daffy Duck", "Dale", "Deadpool", "Deadpool", "Dexter", "Dipper Pines", "Donald Duck", "Dot", "Eeyore", "Elmer Fudd", "Eric Cartman", "Evil Morty", "Evil Morty", "Felix the Cat", "Fern", "Finn the Human", "Foghorn Leghorn", "Ford Pines", "Fred Flintstone", "Fry", "Gabriel Agreste", "Garfield", "Gideon Gleeful", "Glenn Quagmire", "Goku", "Goku", "Goku", "Goofy", "Gwen Tennyson", "Hagoromo Otsutsuki", "Hanabi Hyuga", "Hank Hill", "Hawk Moth", "He Man", "Hinata Hyuga", "Homer Simpson", "Hubert Farnsworth", "Inspector Gadget", "Itachi Uchiha", "Jake", "Jerry Smith", "Joker", "Kaguya", "Kakashi Hatake", "Kenny McCormick", "Kevin Levin", "Krusty the Clown", "Leela", "Linus van Pelt", "lisa simpson", "Lois Griffin", "Mabel Pines", "Madara Uchiha", "Maggie Simpson", "Marceline Abadeer", "marge simpson", "Marinette Dupain Cheng", "Marinette Dupain Cheng", "Mario", "Mario", "Mario", "Marvin the Martian", "Mickey Mouse", "Milhouse Van Houten", "Minato Namikaze", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions", "Minnie Mouse", "Morty Smith", "Mr Burns", "Mr Poopybutthole", "Nagato", "Naruto Uzumaki", "Obito Uchiha", "Old Man McGucket", "Optimus Prime", "Orochimaru", "Pacifica Northwest", "Papa Smurf", "Patrick Star", "Peter Griffin", "Pink Panther", "Plankton", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Popeye", "Porky Pig", "Powerpuff Girls", "Powerpuff Girls", "Powerpuff Girls", "Princess Bubblegum", "Queen Bee", "Raven", "Rick Sanchez", "Robbie Valentino", "Robin", "Roger", "Sarada Uchiha", "Sasuke Uchiha", "Scooby Doo", "Scrooge McDuck", "Shaggy Rogers", "Shrek", "Shrek", "Shrek Fiona", "Skeletor", "Slade", "Snoopy", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Speedy Gonzales", "Spider Man", "Spider Man", "SpongeBob", "SpongeBob", "Squidward Tentacles", "Stan Pines", "Stan Smith", "Starfire", "Sterling Archer", "Stewie Griffin", "Stitch", "Superman", "Superman", "Sylvester", "Tasmanian Devil", "Terra", "The Lich", "Tigger", "TMNT April O Neil", "TMNT Bebop", "TMNT Casey Jones", "TMNT Donatello", "TMNT Krang", "TMNT Leonardo", "TMNT Michelangelo", "TMNT Raphael", "TMNT Shredder", "TMNT Shredder", "TMNT Splinter", "Tom and Jerry", "Tom and Jerry", "Tommy Pickles", "Trigon", "Tsunade", "Tweety", "Underdog", "Velma Dinkley", "Vilgax", "Wakko", "Wendy Corduroy", "Wildfire", "Wile E Coyote", "Winnie Pooh", "WINX Bloom", "WINX Flora", "WINX Icy", "WINX Layla", "WINX Musa", "WINX Stella", "WINX Tecna", "Woody Woodpecker", "Yakko", "Yogi Bear", "Yosemite Sam", "Zapp Brannigan", "Zoidberg"};
    /**
     * Drawable resource for each skin. A skin's position in this array is the integer kept in the
     * imageindex column, so every value read by show() is used directly as an index into this
     * array and into ImgFragment.skinNames.
     */
    final int[] imageId = {R.drawable.abradrienagresteder, R.drawable.abralbedoder, R.drawable.abralyacesaireder, R.drawable.abrangelicapicklesder, R.drawable.abrapunahasapeemapetilonder, R.drawable.abrarellader, R.drawable.abrbarneyrubbleder, R.drawable.abrbartsimpsonder, R.drawable.abrbatmander, R.drawable.abrbeastboyder, R.drawable.abrbenderder, R.drawable.abrbentennyson2der, R.drawable.abrbentennysonder, R.drawable.abrbettyboopder, R.drawable.abrbettyrubbleder, R.drawable.abrbillcipherder, R.drawable.abrblackfireder, R.drawable.abrborutouzumakider, R.drawable.abrbriangriffinder, R.drawable.abrbugsbunnyder, R.drawable.abrbuttheadder, R.drawable.abrcharlesmontgomeryburnsder, R.drawable.abrcharliebrownder, R.drawable.abrcharmcasterder, R.drawable.abrchipder, R.drawable.abrcourageder, R.drawable.abrcyborgder, R.drawable.abrdaffyduckder, R.drawable.abrdaleder, R.drawable.abrdeadpool2der, R.drawable.abrdeadpoolder, R.drawable.abrdexterder, R.drawable.abrdipperpinesder, R.drawable.abrdonaldduckder, R.drawable.abrdotder, R.drawable.abreeyoreder, R.drawable.abrelmerfuddder, R.drawable.abrericcartmander, R.drawable.abrevilmorty2der, R.drawable.abrevilmortyder, R.drawable.abrfelixthecatder, R.drawable.abrfernder, R.drawable.abrfinnthehumander, R.drawable.abrfoghornleghornder, R.drawable.abrfordpinesder, R.drawable.abrfredflintstoneder, R.drawable.abrfryder, R.drawable.abrgabrielagresteder, R.drawable.abrgarfieldder, R.drawable.abrgideongleefulder, R.drawable.abrglennquagmireder, R.drawable.abrgoku2der, R.drawable.abrgoku3der, R.drawable.abrgokuder, R.drawable.abrgoofyder, R.drawable.abrgwentennysonder, R.drawable.abrhagoromootsutsukider, R.drawable.abrhanabihyugader, R.drawable.abrhankhillder, R.drawable.abrhawkmothder, R.drawable.abrhemander, R.drawable.abrhinatahyugader, R.drawable.abrhomersimpsonder, R.drawable.abrhubertfarnsworthder, R.drawable.abrinspectorgadgetder, R.drawable.abritachiuchihader, R.drawable.abrjakeder, R.drawable.abrjerrysmithder, R.drawable.abrjokerder, R.drawable.abrkaguyader, R.drawable.abrkakashihatakeder, R.drawable.abrkennymccormickder, R.drawable.abrkevinlevinder, R.drawable.abrkrustytheclownder, R.drawable.abrleelader, R.drawable.abrlinusvanpeltder, R.drawable.abrlisasimpsonder, R.drawable.abrloisgriffinder, R.drawable.abrmabelpinesder, R.drawable.abrmadarauchihader, R.drawable.abrmaggiesimpsonder, R.drawable.abrmarcelineabadeerder, R.drawable.abrmargesimpsonder, R.drawable.abrmarinettedupaincheng2der, R.drawable.abrmarinettedupainchengder, R.drawable.abrmario2der, R.drawable.abrmario3der, R.drawable.abrmarioder, R.drawable.abrmarvinthemartiander, R.drawable.abrmickeymouseder, R.drawable.abrmilhousevanhoutender, R.drawable.abrminatonamikazeder, R.drawable.abrminions1der, R.drawable.abrminions2der, R.drawable.abrminions3der, R.drawable.abrminions4der, R.drawable.abrminions5der, R.drawable.abrminions6der, R.drawable.abrminions7der, R.drawable.abrminions8der, R.drawable.abrminions9der, R.drawable.abrminions10der, R.drawable.abrminniemouseder, R.drawable.abrmortysmithder, R.drawable.abrmrburnsder, R.drawable.abrmrpoopybuttholeder, R.drawable.abrnagatoder, R.drawable.abrnarutouzumakider, R.drawable.abrobitouchihader, R.drawable.abroldmanmcgucketder, R.drawable.abroptimusprimeder, R.drawable.abrorochimaruder, R.drawable.abrpacificanorthwestder, R.drawable.abrpapasmurfder, R.drawable.abrpatrickstarder, R.drawable.abrpetergriffinder, R.drawable.abrpinkpantherder, R.drawable.abrplanktonder, R.drawable.abrpokemon1der, R.drawable.abrpokemon2der, R.drawable.abrpokemon3der, R.drawable.abrpokemon4der, R.drawable.abrpokemon5der, R.drawable.abrpokemon6der, R.drawable.abrpokemon7der, R.drawable.abrpokemon8der, R.drawable.abrpokemon9der, R.drawable.abrpokemon10der, R.drawable.abrpokemon11der, R.drawable.abrpokemon12der, R.drawable.abrpokemon13der, R.drawable.abrpokemon14der, R.drawable.abrpokemon15der, R.drawable.abrpokemon16der, R.drawable.abrpokemon17der, R.drawable.abrpokemon18der, R.drawable.abrpokemon19der, R.drawable.abrpokemon20der, R.drawable.abrpokemon21der, R.drawable.abrpokemon22der, R.drawable.abrpokemon23der, R.drawable.abrpokemon24der, R.drawable.abrpokemon25der, R.drawable.abrpokemon26der, R.drawable.abrpokemon27der, R.drawable.abrpokemon28der, R.drawable.abrpokemon29der, R.drawable.abrpokemon30der, R.drawable.abrpokemon31der, R.drawable.abrpokemon32der, R.drawable.abrpokemon33der, R.drawable.abrpokemon34der, R.drawable.abrpokemon35der, R.drawable.abrpokemon36der, R.drawable.abrpokemon37der, R.drawable.abrpokemon38der, R.drawable.abrpokemon39der, R.drawable.abrpokemon40der, R.drawable.abrpokemon41der, R.drawable.abrpokemon42der, R.drawable.abrpokemon43der, R.drawable.abrpokemon44der, R.drawable.abrpokemon45der, R.drawable.abrpokemon46der, R.drawable.abrpokemon47der, R.drawable.abrpokemon48der, R.drawable.abrpokemon49der, R.drawable.abrpokemon50der, R.drawable.abrpokemon51der, R.drawable.abrpokemon52der, R.drawable.abrpokemon53der, R.drawable.abrpokemon54der, R.drawable.abrpokemon55der, R.drawable.abrpokemon56der, R.drawable.abrpokemon57der, R.drawable.abrpokemon58der, R.drawable.abrpokemon59der, R.drawable.abrpokemon60der, R.drawable.abrpokemon61der, R.drawable.abrpokemon62der, R.drawable.abrpokemon63der, R.drawable.abrpokemon64der, R.drawable.abrpokemon65der, R.drawable.abrpokemon66der, R.drawable.abrpokemon67der, R.drawable.abrpokemon68der, R.drawable.abrpokemon69der, R.drawable.abrpokemon70der, R.drawable.abrpokemon71der, R.drawable.abrpokemon72der, R.drawable.abrpokemon73der, R.drawable.abrpokemon74der, R.drawable.abrpokemon75der, R.drawable.abrpokemon76der, R.drawable.abrpokemon77der, R.drawable.abrpokemon78der, R.drawable.abrpokemon79der, R.drawable.abrpokemon80der, R.drawable.abrpokemon81der, R.drawable.abrpokemon82der, R.drawable.abrpokemon83der, R.drawable.abrpokemon84der, R.drawable.abrpokemon85der, R.drawable.abrpokemon86der, R.drawable.abrpokemon87der, R.drawable.abrpokemon88der, R.drawable.abrpokemon89der, R.drawable.abrpokemon90der, R.drawable.abrpokemon91der, R.drawable.abrpokemon92der, R.drawable.abrpokemon93der, R.drawable.abrpokemon94der, R.drawable.abrpokemon95der, R.drawable.abrpokemon96der, R.drawable.abrpokemon97der, R.drawable.abrpokemon98der, R.drawable.abrpokemon99der, R.drawable.abrpokemon100der, R.drawable.abrpokemon101der, R.drawable.abrpokemon102der, R.drawable.abrpokemon103der, R.drawable.abrpokemon104der, R.drawable.abrpokemon105der, R.drawable.abrpokemon106der, R.drawable.abrpokemon107der, R.drawable.abrpokemon108der, R.drawable.abrpokemon109der, R.drawable.abrpokemon110der, R.drawable.abrpokemon111der, R.drawable.abrpokemon112der, R.drawable.abrpopeyeder, R.drawable.abrporkypigder, R.drawable.abrpowerpuffgirls2der, R.drawable.abrpowerpuffgirls3der, R.drawable.abrpowerpuffgirlsder, R.drawable.abrprincessbubblegumder, R.drawable.abrqueenbeeder, R.drawable.abrravender, R.drawable.abrricksanchezder, R.drawable.abrrobbievalentinoder, R.drawable.abrrobinder, R.drawable.abrrogerder, R.drawable.abrsaradauchihader, R.drawable.abrsasukeuchihader, R.drawable.abrscoobydooder, R.drawable.abrscroogemcduckder, R.drawable.abrshaggyrogersder, R.drawable.abrshrek2der, R.drawable.abrshrekder, R.drawable.abrshrekfionader, R.drawable.abrskeletorder, R.drawable.abrsladeder, R.drawable.abrsnoopyder, R.drawable.abrsonic2der, R.drawable.abrsonic3der, R.drawable.abrsonic4der, R.drawable.abrsonic5der, R.drawable.abrsonic6der, R.drawable.abrsonic7der, R.drawable.abrsonic8der, R.drawable.abrsonic9der, R.drawable.abrsonic10der, R.drawable.abrsonicder, R.drawable.abrspeedygonzalesder, R.drawable.abrspiderman2der, R.drawable.abrspidermander, R.drawable.abrspongebob2der, R.drawable.abrspongebobder, R.drawable.abrsquidwardtentaclesder, R.drawable.abrstanpinesder, R.drawable.abrstansmithder, R.drawable.abrstarfireder, R.drawable.abrsterlingarcherder, R.drawable.abrstewiegriffinder, R.drawable.abrstitchder, R.drawable.abrsuperman2der, R.drawable.abrsupermander, R.drawable.abrsylvesterder, R.drawable.abrtasmaniandevilder, R.drawable.abrterrader, R.drawable.abrthelichder, R.drawable.abrtiggerder, R.drawable.abrtmntapriloneilder, R.drawable.abrtmntbebopder, R.drawable.abrtmntcaseyjonesder, R.drawable.abrtmntdonatelloder, R.drawable.abrtmntkrangder, R.drawable.abrtmntleonardoder, R.drawable.abrtmntmichelangeloder, R.drawable.abrtmntraphaelder, R.drawable.abrtmntshredder2der, R.drawable.abrtmntshredderder, R.drawable.abrtmntsplinterder, R.drawable.abrtomandjerry2der, R.drawable.abrtomandjerryder, R.drawable.abrtommypicklesder, R.drawable.abrtrigonder, R.drawable.abrtsunadeder, R.drawable.abrtweetyder, R.drawable.abrunderdogder, R.drawable.abrvelmadinkleyder, R.drawable.abrvilgaxder, R.drawable.abrwakkoder, R.drawable.abrwendycorduroyder, R.drawable.abrwildfireder, R.drawable.abrwileecoyoteder, R.drawable.abrwinniepoohder, R.drawable.abrwinxbloomder, R.drawable.abrwinxflorader, R.drawable.abrwinxicyder, R.drawable.abrwinxlaylader, R.drawable.abrwinxmusader, R.drawable.abrwinxstellader, R.drawable.abrwinxtecnader, R.drawable.abrwoodywoodpeckerder, R.drawable.abryakkoder, R.drawable.abryogibearder, R.drawable.abryosemitesamder, R.drawable.abrzappbrannigander, R.drawable.abrzoidbergder};

    /**
     * One slot per skin. show() fills one slot per distinct saved index, and there are at most as
     * many of those as skins.
     */
    int[] fav_array = new int[imageId.length];
    /**
     * Number of entries at the front of fav_array that came from the database. The slots after it
     * still hold the array's default 0, which is also a real skin index, so readers must stop at
     * favCount rather than at fav_array.length.
     */
    int favCount = 0;
    /**
     * Rows backing the ListView, in display order; ListView positions index into it. Both the item
     * click handler and the delete handler look up the stored skin index here, so it must stay in
     * step with what the adapter shows.
     */
    private List<GridModel> gridModelList = new ArrayList<GridModel>();
    /**
     * Kept as a field so the delete handler can call notifyDataSetChanged after changing
     * gridModelList.
     */
    private AdapterIm adapter;
    /**
     * Replaced with a new handle on every database use, in show() and in the delete confirmation,
     * and closed again straight after. No connection stays open between those calls.
     */
    SQLiteDatabase db;

    /**
     * Builds the favourites screen from the current database contents. The list is filled once
     * here, so favourites saved while this view exists do not appear until the view is created
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.favor_vi, container, false);

        // The Log.e calls tagged "a" only mark progress through this method in the log and have no
        // effect on the screen.
        Log.e("a", "1");
        // Must run before the loop below, because it fills fav_array and sets favCount. With no
        // saved favourites, favCount is 0 and the list starts empty.
        show();
        Log.e("a", "2");
        // Example: if the table holds indices 7 and 40, show() leaves fav_array = {7, 40, 0, ...}
        // and favCount = 2. The loop then adds exactly two rows, (7, imageId[7], skinNames[7]) and
        // (40, imageId[40], skinNames[40]).
        for (int i = 0; i < favCount; i++) {
            Log.e("a", "3");
            // The raw skin index is stored in the model as well as the picture and name, because
            // navigation and deletion need it later as the database key and as the "imageIndex"
            // argument.
            gridModelList.add(new GridModel(fav_array[i], imageId[fav_array[i]], ImgFragment.skinNames[fav_array[i]]));
        }
        Log.e("a", "4");
        // This fragment is passed twice, once as the grid click listener and once as the delete
        // listener, so the adapter's row callbacks arrive at onGridClick and onDeleteClick.
        adapter = new AdapterIm(getActivity(), gridModelList, this, this);

        ListView listView = view.findViewById(R.id.fav_list);
        listView.setAdapter(adapter);
        // A new ad request is built and loaded each time the view is created.
        mAdView = view.findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Row taps on the ListView itself follow the same path as onGridClick: they open the
        // skin's detail fragment.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();
                // position is the ListView position, which matches the index in gridModelList. The
                // skin index comes from the model, not from the position, because the two differ
                // once rows are filtered to favourites.
                bundle.putInt("imageIndex", gridModelList.get(position).getIndex());
                Fragment fragment = new ImgFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Putting the transaction on the back stack means Back removes the ImgFragment and
                // shows this list again. The name is just a string resource used as a label.
                fragmentTransaction.addToBackStack(getResources().getString(R.string.action_PrivacyPolicy));
                // add rather than replace keeps this fragment and its list underneath the new one
                // in R.id.frame.
                fragmentTransaction.add(R.id.frame, fragment).commit();
            }
        });

        return view;
    }


    /**
     * Loads the saved favourite indices into fav_array and their count into favCount. A new helper
     * and database are opened for each call and closed before returning.
     */
    public void show() {
        db = new MySQLiteOpenHelper(getActivity()).getReadableDatabase(); // Получаем БД
        // DISTINCT makes each skin appear at most once even if it was saved several times. That
        // keeps the number of rows at or below imageId.length, the size of fav_array.
        Cursor cursor = db.rawQuery("SELECT DISTINCT imageindex from Favourites", null);
        int num = 0;
        // With a cursor but no rows, the user sees the nothing_added message. The nothing_added2
        // message belongs to the branch where rawQuery returns null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                num = 0;
                do {
                    // Column 0 is imageindex, the only column selected.
                    fav_array[num] = cursor.getInt(0);
                    num++;
                } while (cursor.moveToNext());
            } else {
                // An empty table leaves num at 0, so favCount becomes 0 and onCreateView adds no
                // rows.
                MainActivity.showToastMessage(getActivity(), getString(R.string.nothing_added));
            }
        } else {
            MainActivity.showToastMessage(getActivity(), getString(R.string.nothing_added2));
        }
        // Set after the branches, so a previous count never carries over when no rows are found.
        favCount = num;
        cursor.close();
        // The database is closed here and reopened later for deletes, so nothing in this fragment
        // holds a connection between calls.
        db.close();
    }


    /**
     * Called by AdapterIm when a row's grid item is tapped. It opens ImgFragment for the model's
     * skin index exactly as the ListView item click does: added over R.id.frame and pushed on the
     * back stack.
     */
    @Override
    public void onGridClick(GridModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("imageIndex", model.getIndex());
        Fragment fragment = new ImgFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(getResources().getString(R.string.action_PrivacyPolicy));
        fragmentTransaction.add(R.id.frame, fragment).commit();
    }

    /**
     * position is final because the dialog's yes-button callback runs later and reads it then. It
     * is the position in gridModelList at the moment the delete was requested.
     */
    @Override
    public void onDeleteClick(final int position) {
        // Nothing is removed until the user confirms. The cancel button has a null listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        db = new MySQLiteOpenHelper(getActivity()).getReadableDatabase();
                        // The WHERE clause matches on the index alone, so every saved row for that
                        // skin is deleted, including duplicates. This matches the DISTINCT read in
                        // show(), where duplicates showed as one row.
                        db.delete("Favourites", "imageindex=" + gridModelList.get(position).getIndex(), null);
                        db.close();
                        // The database row is deleted before the list entry is removed, because
                        // the list entry is where the skin index is read from.
                        gridModelList.remove(position);
                        // Refreshes the ListView after gridModelList shrinks, so the removed skin
                        // disappears without rebuilding the fragment.
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .setMessage(getString(R.string.dialog_favourite_remove))
                .create()
                .show();

    }
}
