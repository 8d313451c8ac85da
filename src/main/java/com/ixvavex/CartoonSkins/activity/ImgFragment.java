/*
 * Shows one skin chosen by the index passed in the fragment arguments: its name, a preview picture
 * loaded with Glide, and an ad banner, with buttons to save, favourite or share it. The index read
 * in onCreateView is the one piece of state that the save and favourite buttons use. The save
 * listener decodes the matching full-size drawable, writes it as a PNG to a folder under external
 * storage and asks the media scanner to index it. The favourite listener calls insert(), which
 * stores the index as a new row in the Favourites table. Write permission is requested when the
 * view is created if it is not yet granted, and onRequestPermissionsResult only warns the user
 * when it is refused; the save button can still be tapped either way and reports any failure from
 * its catch block.
 */
package com.ixvavex.CartoonSkins.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvavex.CartoonSkins.R;
import com.ixvavex.CartoonSkins.basedb.MySQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Each instance shows one skin, chosen by the "imageIndex" value in the arguments Bundle that the
 * caller must set before the fragment is shown. The three arrays are indexed by that value, so it
 * must lie between 0 and the array length minus one.
 */
public class ImgFragment extends Fragment {
	/**
	 * The skin list is held in three parallel arrays: this one, imageId and downloadImageId. Every
	 * lookup uses the same imageIndex for all three, so they must stay the same length and in the
	 * same order. Adding, removing or reordering an entry in one array without the others shows
	 * the wrong name or saves the wrong picture, and an index past the end of any array throws
	 * ArrayIndexOutOfBoundsException. The names also become part of the saved file name, so they
	 * may contain spaces.
	 */
	public static final String[] skinNames = {"Adrien Agreste", "Albedo", "Alya Cesaire", "Angelica Pickles", "Apu Nahasapeemapetilon", "Arella",
			"Barney Rubble", "Bart Simpson", "Batman", "Beast Boy", "Bender", "Ben Tennyson", "Ben Tennyson", "Betty Boop", "Betty Rubble", "Bill Cipher",
			"Blackfire", "Boruto Uzumaki", "Brian Griffin", "Bugs Bunny", "Butt head", "Charles Montgomery Burns", "Charlie Brown", "Charmcaster", "Chip", "Courage",
			"Cyborg", "Daffy Duck", "Dale", "Deadpool", "Deadpool", "Dexter", "Dipper Pines", "Donald Duck", "Dot", "Eeyore", "Elmer Fudd", "Eric Cartman",
			"Evil Morty", "Evil Morty", "Felix the Cat", "Fern", "Finn the Human", "Foghorn Leghorn", "Ford Pines", "Fred Flintstone", "Fry", "Gabriel Agreste",
			"Garfield", "Gideon Gleeful", "Glenn Quagmire", "Goku", "Goku", "Goku", "Goofy", "Gwen Tennyson", "Hagoromo Otsutsuki", "Hanabi Hyuga", "Hank Hill",
			"Hawk Moth", "He Man", "Hinata Hyuga", "Homer Simpson", "Hubert Farnsworth", "Inspector Gadget", "Itachi Uchiha", "Jake", "Jerry Smith", "Joker",
			"Kaguya", "Kakashi Hatake", "Kenny McCormick", "Kevin Levin", "Krusty the Clown", "Leela", "Linus van Pelt", "lisa simpson", "Lois Griffin", "Mabel Pines",
			"Madara Uchiha", "Maggie Simpson", "Marceline Abadeer", "marge simpson", "Marinette Dupain Cheng", "Marinette Dupain Cheng", "Mario", "Mario", "Mario",
			"Marvin the Martian", "Mickey Mouse", "Milhouse Van Houten", "Minato Namikaze", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions", "Minions",
			"Minions", "Minions", "Minions", "Minnie Mouse", "Morty Smith", "Mr Burns", "Mr Poopybutthole", "Nagato", "Naruto Uzumaki", "Obito Uchiha",
			"Old Man McGucket", "Optimus Prime", "Orochimaru", "Pacifica Northwest", "Papa Smurf", "Patrick Star", "Peter Griffin", "Pink Panther", "Plankton",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon",
			"Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Pokemon", "Popeye", "Porky Pig", "Powerpuff Girls", "Powerpuff Girls",
			"Powerpuff Girls", "Princess Bubblegum", "Queen Bee",
			"Raven", "Rick Sanchez", "Robbie Valentino", "Robin", "Roger", "Sarada Uchiha", "Sasuke Uchiha", "Scooby Doo", "Scrooge McDuck", "Shaggy Rogers",
			"Shrek", "Shrek", "Shrek Fiona", "Skeletor", "Slade", "Snoopy", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic", "Sonic",
			"Sonic", "Speedy Gonzales", "Spider Man", "Spider Man", "SpongeBob", "SpongeBob", "Squidward Tentacles", "Stan Pines", "Stan Smith", "Starfire",
			"Sterling Archer", "Stewie Griffin", "Stitch", "Superman", "Superman", "Sylvester", "Tasmanian Devil", "Terra", "The Lich", "Tigger",
			"TMNT April O Neil", "TMNT Bebop", "TMNT Casey Jones", "TMNT Donatello", "TMNT Krang", "TMNT Leonardo", "TMNT Michelangelo", "TMNT Raphael",
			"TMNT Shredder", "TMNT Shredder", "TMNT Splinter", "Tom and Jerry", "Tom and Jerry", "Tommy Pickles", "Trigon", "Tsunade", "Tweety", "Underdog",
			"Velma Dinkley", "Vilgax", "Wakko", "Wendy Corduroy", "Wildfire", "Wile E Coyote", "Winnie Pooh", "WINX Bloom", "WINX Flora", "WINX Icy", "WINX Layla",
			"WINX Musa", "WINX Stella", "WINX Tecna", "Woody Woodpecker", "Yakko", "Yogi Bear", "Yosemite Sam", "Zapp Brannigan", "Zoidberg"};
	/**
	 * Holds the database opened by the most recent insert() call. insert() closes it before
	 * returning, so no open handle is kept between taps.
	 */
	SQLiteDatabase db;
	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
	 * so the result of this request can be told apart from others that reach the same callback.
	 */
	private static final int REQUEST_WRITE_STORAGE = 112;
	/**
	 * Set once in onCreateView from the arguments and read later by both button listeners and by
	 * insert(). Because the listeners read the field and not a copy, they see its value at the
	 * time of the tap.
	 */
	private int imageIndex;
	/**
	 * Drawables shown on screen as the preview, one per entry of skinNames. These are only
	 * displayed through Glide and are never written to storage.
	 */
	final int[] imageId = {R.drawable.abradrienagresteder, R.drawable.abralbedoder, R.drawable.abralyacesaireder, R.drawable.abrangelicapicklesder,
			R.drawable.abrapunahasapeemapetilonder, R.drawable.abrarellader, R.drawable.abrbarneyrubbleder, R.drawable.abrbartsimpsonder,
			R.drawable.abrbatmander, R.drawable.abrbeastboyder, R.drawable.abrbenderder, R.drawable.abrbentennyson2der, R.drawable.abrbentennysonder,
			R.drawable.abrbettyboopder, R.drawable.abrbettyrubbleder, R.drawable.abrbillcipherder, R.drawable.abrblackfireder, R.drawable.abrborutouzumakider,
			R.drawable.abrbriangriffinder, R.drawable.abrbugsbunnyder, R.drawable.abrbuttheadder, R.drawable.abrcharlesmontgomeryburnsder,
			R.drawable.abrcharliebrownder, R.drawable.abrcharmcasterder, R.drawable.abrchipder, R.drawable.abrcourageder, R.drawable.abrcyborgder,
			R.drawable.abrdaffyduckder, R.drawable.abrdaleder, R.drawable.abrdeadpool2der, R.drawable.abrdeadpoolder, R.drawable.abrdexterder,
			R.drawable.abrdipperpinesder, R.drawable.abrdonaldduckder, R.drawable.abrdotder, R.drawable.abreeyoreder, R.drawable.abrelmerfuddder,
			R.drawable.abrericcartmander, R.drawable.abrevilmorty2der, R.drawable.abrevilmortyder, R.drawable.abrfelixthecatder, R.drawable.abrfernder,
			R.drawable.abrfinnthehumander, R.drawable.abrfoghornleghornder, R.drawable.abrfordpinesder, R.drawable.abrfredflintstoneder, R.drawable.abrfryder,
			R.drawable.abrgabrielagresteder, R.drawable.abrgarfieldder, R.drawable.abrgideongleefulder, R.drawable.abrglennquagmireder, R.drawable.abrgoku2der,
			R.drawable.abrgoku3der, R.drawable.abrgokuder, R.drawable.abrgoofyder, R.drawable.abrgwentennysonder, R.drawable.abrhagoromootsutsukider,
			R.drawable.abrhanabihyugader, R.drawable.abrhankhillder, R.drawable.abrhawkmothder, R.drawable.abrhemander, R.drawable.abrhinatahyugader,
			R.drawable.abrhomersimpsonder, R.drawable.abrhubertfarnsworthder, R.drawable.abrinspectorgadgetder, R.drawable.abritachiuchihader, R.drawable.abrjakeder,
			R.drawable.abrjerrysmithder, R.drawable.abrjokerder, R.drawable.abrkaguyader, R.drawable.abrkakashihatakeder, R.drawable.abrkennymccormickder,
			R.drawable.abrkevinlevinder, R.drawable.abrkrustytheclownder, R.drawable.abrleelader, R.drawable.abrlinusvanpeltder, R.drawable.abrlisasimpsonder,
			R.drawable.abrloisgriffinder, R.drawable.abrmabelpinesder, R.drawable.abrmadarauchihader, R.drawable.abrmaggiesimpsonder,
			R.drawable.abrmarcelineabadeerder, R.drawable.abrmargesimpsonder, R.drawable.abrmarinettedupaincheng2der, R.drawable.abrmarinettedupainchengder,
			R.drawable.abrmario2der, R.drawable.abrmario3der, R.drawable.abrmarioder, R.drawable.abrmarvinthemartiander, R.drawable.abrmickeymouseder,
			R.drawable.abrmilhousevanhoutender, R.drawable.abrminatonamikazeder, R.drawable.abrminions1der, R.drawable.abrminions2der, R.drawable.abrminions3der,
			R.drawable.abrminions4der, R.drawable.abrminions5der, R.drawable.abrminions6der, R.drawable.abrminions7der, R.drawable.abrminions8der,
			R.drawable.abrminions9der, R.drawable.abrminions10der, R.drawable.abrminniemouseder, R.drawable.abrmortysmithder, R.drawable.abrmrburnsder,
			R.drawable.abrmrpoopybuttholeder, R.drawable.abrnagatoder, R.drawable.abrnarutouzumakider, R.drawable.abrobitouchihader, R.drawable.abroldmanmcgucketder,
			R.drawable.abroptimusprimeder, R.drawable.abrorochimaruder, R.drawable.abrpacificanorthwestder, R.drawable.abrpapasmurfder,
			R.drawable.abrpatrickstarder, R.drawable.abrpetergriffinder, R.drawable.abrpinkpantherder, R.drawable.abrplanktonder, R.drawable.abrpokemon1der,
			R.drawable.abrpokemon2der, R.drawable.abrpokemon3der, R.drawable.abrpokemon4der, R.drawable.abrpokemon5der, R.drawable.abrpokemon6der,
			R.drawable.abrpokemon7der, R.drawable.abrpokemon8der, R.drawable.abrpokemon9der, R.drawable.abrpokemon10der, R.drawable.abrpokemon11der,
			R.drawable.abrpokemon12der, R.drawable.abrpokemon13der, R.drawable.abrpokemon14der, R.drawable.abrpokemon15der, R.drawable.abrpokemon16der,
			R.drawable.abrpokemon17der, R.drawable.abrpokemon18der, R.drawable.abrpokemon19der, R.drawable.abrpokemon20der, R.drawable.abrpokemon21der,
			R.drawable.abrpokemon22der, R.drawable.abrpokemon23der, R.drawable.abrpokemon24der, R.drawable.abrpokemon25der, R.drawable.abrpokemon26der,
			R.drawable.abrpokemon27der, R.drawable.abrpokemon28der, R.drawable.abrpokemon29der, R.drawable.abrpokemon30der, R.drawable.abrpokemon31der,
			R.drawable.abrpokemon32der, R.drawable.abrpokemon33der, R.drawable.abrpokemon34der, R.drawable.abrpokemon35der, R.drawable.abrpokemon36der,
			R.drawable.abrpokemon37der, R.drawable.abrpokemon38der, R.drawable.abrpokemon39der, R.drawable.abrpokemon40der, R.drawable.abrpokemon41der,
			R.drawable.abrpokemon42der, R.drawable.abrpokemon43der, R.drawable.abrpokemon44der, R.drawable.abrpokemon45der, R.drawable.abrpokemon46der,
			R.drawable.abrpokemon47der, R.drawable.abrpokemon48der, R.drawable.abrpokemon49der, R.drawable.abrpokemon50der, R.drawable.abrpokemon51der,
			R.drawable.abrpokemon52der, R.drawable.abrpokemon53der, R.drawable.abrpokemon54der, R.drawable.abrpokemon55der, R.drawable.abrpokemon56der,
			R.drawable.abrpokemon57der, R.drawable.abrpokemon58der, R.drawable.abrpokemon59der, R.drawable.abrpokemon60der, R.drawable.abrpokemon61der,
			R.drawable.abrpokemon62der, R.drawable.abrpokemon63der, R.drawable.abrpokemon64der, R.drawable.abrpokemon65der, R.drawable.abrpokemon66der,
			R.drawable.abrpokemon67der, R.drawable.abrpokemon68der, R.drawable.abrpokemon69der, R.drawable.abrpokemon70der, R.drawable.abrpokemon71der,
			R.drawable.abrpokemon72der, R.drawable.abrpokemon73der, R.drawable.abrpokemon74der, R.drawable.abrpokemon75der, R.drawable.abrpokemon76der,
			R.drawable.abrpokemon77der, R.drawable.abrpokemon78der, R.drawable.abrpokemon79der, R.drawable.abrpokemon80der, R.drawable.abrpokemon81der,
			R.drawable.abrpokemon82der, R.drawable.abrpokemon83der, R.drawable.abrpokemon84der, R.drawable.abrpokemon85der, R.drawable.abrpokemon86der,
			R.drawable.abrpokemon87der, R.drawable.abrpokemon88der, R.drawable.abrpokemon89der, R.drawable.abrpokemon90der, R.drawable.abrpokemon91der,
			R.drawable.abrpokemon92der, R.drawable.abrpokemon93der, R.drawable.abrpokemon94der, R.drawable.abrpokemon95der, R.drawable.abrpokemon96der,
			R.drawable.abrpokemon97der, R.drawable.abrpokemon98der, R.drawable.abrpokemon99der, R.drawable.abrpokemon100der, R.drawable.abrpokemon101der,
			R.drawable.abrpokemon102der, R.drawable.abrpokemon103der, R.drawable.abrpokemon104der, R.drawable.abrpokemon105der, R.drawable.abrpokemon106der,
			R.drawable.abrpokemon107der, R.drawable.abrpokemon108der, R.drawable.abrpokemon109der, R.drawable.abrpokemon110der, R.drawable.abrpokemon111der,
			R.drawable.abrpokemon112der, R.drawable.abrpopeyeder, R.drawable.abrporkypigder, R.drawable.abrpowerpuffgirls2der, R.drawable.abrpowerpuffgirls3der,
			R.drawable.abrpowerpuffgirlsder, R.drawable.abrprincessbubblegumder, R.drawable.abrqueenbeeder, R.drawable.abrravender, R.drawable.abrricksanchezder,
			R.drawable.abrrobbievalentinoder, R.drawable.abrrobinder, R.drawable.abrrogerder, R.drawable.abrsaradauchihader, R.drawable.abrsasukeuchihader,
			R.drawable.abrscoobydooder, R.drawable.abrscroogemcduckder, R.drawable.abrshaggyrogersder, R.drawable.abrshrek2der, R.drawable.abrshrekder,
			R.drawable.abrshrekfionader, R.drawable.abrskeletorder, R.drawable.abrsladeder, R.drawable.abrsnoopyder, R.drawable.abrsonic2der, R.drawable.abrsonic3der,
			R.drawable.abrsonic4der, R.drawable.abrsonic5der, R.drawable.abrsonic6der, R.drawable.abrsonic7der, R.drawable.abrsonic8der, R.drawable.abrsonic9der,
			R.drawable.abrsonic10der, R.drawable.abrsonicder, R.drawable.abrspeedygonzalesder, R.drawable.abrspiderman2der, R.drawable.abrspidermander,
			R.drawable.abrspongebob2der, R.drawable.abrspongebobder, R.drawable.abrsquidwardtentaclesder, R.drawable.abrstanpinesder, R.drawable.abrstansmithder,
			R.drawable.abrstarfireder, R.drawable.abrsterlingarcherder, R.drawable.abrstewiegriffinder, R.drawable.abrstitchder, R.drawable.abrsuperman2der,
			R.drawable.abrsupermander, R.drawable.abrsylvesterder, R.drawable.abrtasmaniandevilder, R.drawable.abrterrader, R.drawable.abrthelichder,
			R.drawable.abrtiggerder, R.drawable.abrtmntapriloneilder, R.drawable.abrtmntbebopder, R.drawable.abrtmntcaseyjonesder, R.drawable.abrtmntdonatelloder,
			R.drawable.abrtmntkrangder, R.drawable.abrtmntleonardoder, R.drawable.abrtmntmichelangeloder, R.drawable.abrtmntraphaelder,
			R.drawable.abrtmntshredder2der, R.drawable.abrtmntshredderder, R.drawable.abrtmntsplinterder, R.drawable.abrtomandjerry2der, R.drawable.abrtomandjerryder,
			R.drawable.abrtommypicklesder, R.drawable.abrtrigonder, R.drawable.abrtsunadeder, R.drawable.abrtweetyder, R.drawable.abrunderdogder,
			R.drawable.abrvelmadinkleyder, R.drawable.abrvilgaxder, R.drawable.abrwakkoder, R.drawable.abrwendycorduroyder, R.drawable.abrwildfireder,
			R.drawable.abrwileecoyoteder, R.drawable.abrwinniepoohder, R.drawable.abrwinxbloomder, R.drawable.abrwinxflorader, R.drawable.abrwinxicyder,
			R.drawable.abrwinxlaylader, R.drawable.abrwinxmusader, R.drawable.abrwinxstellader, R.drawable.abrwinxtecnader, R.drawable.abrwoodywoodpeckerder,
			R.drawable.abryakkoder, R.drawable.abryogibearder, R.drawable.abryosemitesamder, R.drawable.abrzappbrannigander, R.drawable.abrzoidbergder};
	/**
	 * Drawables that are decoded and saved when the download button is tapped, in the same order
	 * as imageId and skinNames. Each entry is the saved counterpart of the imageId entry at the
	 * same index, so the two lists must be changed together.
	 */
	final int[] downloadImageId = {R.drawable.abradrienagrestederr, R.drawable.abralbedoderr, R.drawable.abralyacesairederr, R.drawable.abrangelicapicklesderr,
			R.drawable.abrapunahasapeemapetilonderr, R.drawable.abrarelladerr, R.drawable.abrbarneyrubblederr, R.drawable.abrbartsimpsonderr, R.drawable.abrbatmanderr,
			R.drawable.abrbeastboyderr, R.drawable.abrbenderderr, R.drawable.abrbentennyson2derr, R.drawable.abrbentennysonderr, R.drawable.abrbettyboopderr,
			R.drawable.abrbettyrubblederr, R.drawable.abrbillcipherderr, R.drawable.abrblackfirederr, R.drawable.abrborutouzumakiderr, R.drawable.abrbriangriffinderr,
			R.drawable.abrbugsbunnyderr, R.drawable.abrbuttheadderr, R.drawable.abrcharlesmontgomeryburnsderr, R.drawable.abrcharliebrownderr, R.drawable.abrcharmcasterderr,
			R.drawable.abrchipderr, R.drawable.abrcouragederr, R.drawable.abrcyborgderr, R.drawable.abrdaffyduckderr, R.drawable.abrdalederr, R.drawable.abrdeadpool2derr,
			R.drawable.abrdeadpoolderr, R.drawable.abrdexterderr, R.drawable.abrdipperpinesderr, R.drawable.abrdonaldduckderr, R.drawable.abrdotderr,
			R.drawable.abreeyorederr, R.drawable.abrelmerfuddderr, R.drawable.abrericcartmanderr, R.drawable.abrevilmorty2derr, R.drawable.abrevilmortyderr,
			R.drawable.abrfelixthecatderr, R.drawable.abrfernderr, R.drawable.abrfinnthehumanderr, R.drawable.abrfoghornleghornderr, R.drawable.abrfordpinesderr,
			R.drawable.abrfredflintstonederr, R.drawable.abrfryderr, R.drawable.abrgabrielagrestederr, R.drawable.abrgarfieldderr, R.drawable.abrgideongleefulderr,
			R.drawable.abrglennquagmirederr, R.drawable.abrgoku2derr, R.drawable.abrgoku3derr, R.drawable.abrgokuderr, R.drawable.abrgoofyderr,
			R.drawable.abrgwentennysonderr, R.drawable.abrhagoromootsutsukiderr, R.drawable.abrhanabihyugaderr, R.drawable.abrhankhillderr, R.drawable.abrhawkmothderr,
			R.drawable.abrhemanderr, R.drawable.abrhinatahyugaderr, R.drawable.abrhomersimpsonderr, R.drawable.abrhubertfarnsworthderr, R.drawable.abrinspectorgadgetderr,
			R.drawable.abritachiuchihaderr, R.drawable.abrjakederr, R.drawable.abrjerrysmithderr, R.drawable.abrjokerderr, R.drawable.abrkaguyaderr,
			R.drawable.abrkakashihatakederr, R.drawable.abrkennymccormickderr, R.drawable.abrkevinlevinderr, R.drawable.abrkrustytheclownderr, R.drawable.abrleeladerr,
			R.drawable.abrlinusvanpeltderr, R.drawable.abrlisasimpsonderr, R.drawable.abrloisgriffinderr, R.drawable.abrmabelpinesderr, R.drawable.abrmadarauchihaderr,
			R.drawable.abrmaggiesimpsonderr, R.drawable.abrmarcelineabadeerderr, R.drawable.abrmargesimpsonderr, R.drawable.abrmarinettedupaincheng2derr,
			R.drawable.abrmarinettedupainchengderr, R.drawable.abrmario2derr, R.drawable.abrmario3derr, R.drawable.abrmarioderr, R.drawable.abrmarvinthemartianderr,
			R.drawable.abrmickeymousederr, R.drawable.abrmilhousevanhoutenderr, R.drawable.abrminatonamikazederr, R.drawable.abrminions1derr, R.drawable.abrminions2derr,
			R.drawable.abrminions3derr, R.drawable.abrminions4derr, R.drawable.abrminions5derr, R.drawable.abrminions6derr, R.drawable.abrminions7derr,
			R.drawable.abrminions8derr, R.drawable.abrminions9derr, R.drawable.abrminions10derr, R.drawable.abrminniemousederr, R.drawable.abrmortysmithderr,
			R.drawable.abrmrburnsderr, R.drawable.abrmrpoopybuttholederr, R.drawable.abrnagatoderr, R.drawable.abrnarutouzumakiderr, R.drawable.abrobitouchihaderr,
			R.drawable.abroldmanmcgucketderr, R.drawable.abroptimusprimederr, R.drawable.abrorochimaruderr, R.drawable.abrpacificanorthwestderr,
			R.drawable.abrpapasmurfderr, R.drawable.abrpatrickstarderr, R.drawable.abrpetergriffinderr, R.drawable.abrpinkpantherderr, R.drawable.abrplanktonderr,
			R.drawable.abrpokemon1derr, R.drawable.abrpokemon2derr, R.drawable.abrpokemon3derr, R.drawable.abrpokemon4derr, R.drawable.abrpokemon5derr, R.drawable.abrpokemon6derr,
			R.drawable.abrpokemon7derr, R.drawable.abrpokemon8derr, R.drawable.abrpokemon9derr, R.drawable.abrpokemon10derr, R.drawable.abrpokemon11derr,
			R.drawable.abrpokemon12derr, R.drawable.abrpokemon13derr, R.drawable.abrpokemon14derr, R.drawable.abrpokemon15derr, R.drawable.abrpokemon16derr,
			R.drawable.abrpokemon17derr, R.drawable.abrpokemon18derr, R.drawable.abrpokemon19derr, R.drawable.abrpokemon20derr, R.drawable.abrpokemon21derr,
			R.drawable.abrpokemon22derr, R.drawable.abrpokemon23derr, R.drawable.abrpokemon24derr, R.drawable.abrpokemon25derr, R.drawable.abrpokemon26derr,
			R.drawable.abrpokemon27derr, R.drawable.abrpokemon28derr, R.drawable.abrpokemon29derr, R.drawable.abrpokemon30derr, R.drawable.abrpokemon31derr,
			R.drawable.abrpokemon32derr, R.drawable.abrpokemon33derr, R.drawable.abrpokemon34derr, R.drawable.abrpokemon35derr, R.drawable.abrpokemon36derr,
			R.drawable.abrpokemon37derr, R.drawable.abrpokemon38derr, R.drawable.abrpokemon39derr, R.drawable.abrpokemon40derr, R.drawable.abrpokemon41derr,
			R.drawable.abrpokemon42derr, R.drawable.abrpokemon43derr, R.drawable.abrpokemon44derr, R.drawable.abrpokemon45derr, R.drawable.abrpokemon46derr,
			R.drawable.abrpokemon47derr, R.drawable.abrpokemon48derr, R.drawable.abrpokemon49derr, R.drawable.abrpokemon50derr, R.drawable.abrpokemon51derr,
			R.drawable.abrpokemon52derr, R.drawable.abrpokemon53derr, R.drawable.abrpokemon54derr, R.drawable.abrpokemon55derr, R.drawable.abrpokemon56derr,
			R.drawable.abrpokemon57derr, R.drawable.abrpokemon58derr, R.drawable.abrpokemon59derr, R.drawable.abrpokemon60derr, R.drawable.abrpokemon61derr,
			R.drawable.abrpokemon62derr, R.drawable.abrpokemon63derr, R.drawable.abrpokemon64derr, R.drawable.abrpokemon65derr, R.drawable.abrpokemon66derr,
			R.drawable.abrpokemon67derr, R.drawable.abrpokemon68derr, R.drawable.abrpokemon69derr, R.drawable.abrpokemon70derr, R.drawable.abrpokemon71derr,
			R.drawable.abrpokemon72derr, R.drawable.abrpokemon73derr, R.drawable.abrpokemon74derr, R.drawable.abrpokemon75derr, R.drawable.abrpokemon76derr,
			R.drawable.abrpokemon77derr, R.drawable.abrpokemon78derr, R.drawable.abrpokemon79derr, R.drawable.abrpokemon80derr, R.drawable.abrpokemon81derr,
			R.drawable.abrpokemon82derr, R.drawable.abrpokemon83derr, R.drawable.abrpokemon84derr, R.drawable.abrpokemon85derr, R.drawable.abrpokemon86derr,
			R.drawable.abrpokemon87derr, R.drawable.abrpokemon88derr, R.drawable.abrpokemon89derr, R.drawable.abrpokemon90derr, R.drawable.abrpokemon91derr,
			R.drawable.abrpokemon92derr, R.drawable.abrpokemon93derr, R.drawable.abrpokemon94derr, R.drawable.abrpokemon95derr, R.drawable.abrpokemon96derr,
			R.drawable.abrpokemon97derr, R.drawable.abrpokemon98derr, R.drawable.abrpokemon99derr, R.drawable.abrpokemon100derr, R.drawable.abrpokemon101derr,
			R.drawable.abrpokemon102derr, R.drawable.abrpokemon103derr, R.drawable.abrpokemon104derr, R.drawable.abrpokemon105derr, R.drawable.abrpokemon106derr,
			R.drawable.abrpokemon107derr, R.drawable.abrpokemon108derr, R.drawable.abrpokemon109derr, R.drawable.abrpokemon110derr, R.drawable.abrpokemon111derr,
			R.drawable.abrpokemon112derr, R.drawable.abrpopeyederr, R.drawable.abrporkypigderr, R.drawable.abrpowerpuffgirls2derr, R.drawable.abrpowerpuffgirls3derr,
			R.drawable.abrpowerpuffgirlsderr, R.drawable.abrprincessbubblegumderr, R.drawable.abrqueenbeederr, R.drawable.abrravenderr, R.drawable.abrricksanchezderr,
			R.drawable.abrrobbievalentinoderr, R.drawable.abrrobinderr, R.drawable.abrrogerderr, R.drawable.abrsaradauchihaderr, R.drawable.abrsasukeuchihaderr,
			R.drawable.abrscoobydooderr, R.drawable.abrscroogemcduckderr, R.drawable.abrshaggyrogersderr, R.drawable.abrshrek2derr, R.drawable.abrshrekderr,
			R.drawable.abrshrekfionaderr, R.drawable.abrskeletorderr, R.drawable.abrsladederr, R.drawable.abrsnoopyderr, R.drawable.abrsonic2derr, R.drawable.abrsonic3derr,
			R.drawable.abrsonic4derr, R.drawable.abrsonic5derr, R.drawable.abrsonic6derr, R.drawable.abrsonic7derr, R.drawable.abrsonic8derr, R.drawable.abrsonic9derr,
			R.drawable.abrsonic10derr, R.drawable.abrsonicderr, R.drawable.abrspeedygonzalesderr, R.drawable.abrspiderman2derr, R.drawable.abrspidermanderr,
			R.drawable.abrspongebob2derr, R.drawable.abrspongebobderr, R.drawable.abrsquidwardtentaclesderr, R.drawable.abrstanpinesderr, R.drawable.abrstansmithderr,
			R.drawable.abrstarfirederr, R.drawable.abrsterlingarcherderr, R.drawable.abrstewiegriffinderr, R.drawable.abrstitchderr, R.drawable.abrsuperman2derr,
			R.drawable.abrsupermanderr, R.drawable.abrsylvesterderr, R.drawable.abrtasmaniandevilderr, R.drawable.abrterraderr, R.drawable.abrthelichderr,
			R.drawable.abrtiggerderr, R.drawable.abrtmntapriloneilderr, R.drawable.abrtmntbebopderr, R.drawable.abrtmntcaseyjonesderr, R.drawable.abrtmntdonatelloderr,
			R.drawable.abrtmntkrangderr, R.drawable.abrtmntleonardoderr, R.drawable.abrtmntmichelangeloderr, R.drawable.abrtmntraphaelderr,
			R.drawable.abrtmntshredder2derr, R.drawable.abrtmntshredderderr, R.drawable.abrtmntsplinterderr, R.drawable.abrtomandjerry2derr, R.drawable.abrtomandjerryderr,
			R.drawable.abrtommypicklesderr, R.drawable.abrtrigonderr, R.drawable.abrtsunadederr, R.drawable.abrtweetyderr, R.drawable.abrunderdogderr,
			R.drawable.abrvelmadinkleyderr, R.drawable.abrvilgaxderr, R.drawable.abrwakkoderr, R.drawable.abrwendycorduroyderr, R.drawable.abrwildfirederr,
			R.drawable.abrwileecoyotederr, R.drawable.abrwinniepoohderr, R.drawable.abrwinxbloomderr, R.drawable.abrwinxfloraderr, R.drawable.abrwinxicyderr,
			R.drawable.abrwinxlayladerr, R.drawable.abrwinxmusaderr, R.drawable.abrwinxstelladerr, R.drawable.abrwinxtecnaderr, R.drawable.abrwoodywoodpeckerderr,
			R.drawable.abryakkoderr, R.drawable.abryogibearderr, R.drawable.abryosemitesamderr, R.drawable.abrzappbranniganderr, R.drawable.abrzoidbergderr};
	/**
	 * Incremented by every call to insert(). It starts at 0 for each new fragment instance and is
	 * not written to the database.
	 */
	int id = 0;
	/**
	 * Banner view found in the inflated layout; it is kept as a field so the loaded ad stays
	 * attached to this fragment's view.
	 */
	private AdView mAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here as well would add it twice.
		final View view = inflater.inflate(R.layout.ski_vi, container, false);
		// On devices with runtime permissions the dialog is shown only when write access is
		// missing. The check does not block: the rest of the view is built at once, and the answer
		// arrives later in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Calling the fragment's own requestPermissions, rather than the activity's, routes
			// the result back to this fragment's onRequestPermissionsResult with
			// REQUEST_WRITE_STORAGE as the code.
			requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
		}

		// A new ad request is built and loaded every time the view is created, so recreating the
		// view, for example on rotation, requests a fresh ad.
		mAdView = view.findViewById(R.id.adView5);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


		// The arguments Bundle must be supplied by whoever creates this fragment. Bundle.getInt
		// returns 0 when the key is absent, so a missing "imageIndex" shows and saves the first
		// skin.
		Bundle args = getArguments();
		imageIndex = args.getInt("imageIndex");
		ImageView imageView = view.findViewById(R.id.imageView);

		TextView textView = view.findViewById(R.id.skinname);
		Button downloadButton = view.findViewById(R.id.download);

		// The name and the preview come from the same index, which keeps the label matched to the
		// picture as long as the arrays stay aligned.
		textView.setText(skinNames[imageIndex]);
		// Glide decodes and scales the drawable off the main thread and ties the request to the
		// activity's lifecycle, so large previews do not stall the UI and the load stops if the
		// activity is destroyed.
		Glide.with(getActivity())
				.load(imageId[imageIndex])
				.into(imageView);

		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// imageIndex is read when the button is tapped, not when the listener is created,
				// so it uses whatever index the fragment currently holds. The full-size picture is
				// decoded from downloadImageId at this index, not from imageId.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), downloadImageId[imageIndex]);
				// The save folder is built from the root of shared external storage, so the
				// picture lands outside the app's private space where other apps and the user can
				// reach it.
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir = new File(root + "/Minecraft PE");

				// mkdirs also creates any missing parent folders. It only runs on the first save
				// or after the folder has been removed; later saves reuse it.
				if (!myDir.exists()) {
					myDir.mkdirs();
				}
				// Random suffix for the file name: nextInt(10000) returns a value from 0 to 9999,
				// so saving the same skin twice usually gives two different files.
				int n = 10000;
				Random generator = new Random();
				n = generator.nextInt(n);
				// Worked example: if the name at imageIndex is "Some Name" and nextInt returns 42,
				// fname is "Some Name42.png". Because the suffix follows the name directly, a name
				// ending in a digit runs into the number.
				String fname = ImgFragment.skinNames[imageIndex] + n + ".png";
				// The leading slash in the child path does not move the file out of myDir, because
				// the File(File, String) constructor resolves the child against the parent on this
				// platform.
				File file = new File(myDir, "/" + fname);
				Log.i("File", " " + file);
				// If a file with this exact name already exists, which can happen when the same
				// random suffix comes up again, it is removed so the new picture replaces it.
				if (file.exists()) file.delete();
				// Any failure while opening or writing the file, including missing storage
				// permission or a directory that could not be created, is printed and told to the
				// user, and the tap ends there without a media scan or the success toast.
				try {
					// Opening the stream is the first step that can fail for lack of permission or
					// a missing folder, so it sits inside the try block together with the write.
					FileOutputStream out = new FileOutputStream(file);
					// PNG is lossless, so the quality value of 100 does not change the pixels. The
					// whole bitmap is encoded in a single call into the open stream.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					// The stream is flushed and then closed so every encoded byte is on disk
					// before the media scan below reads the file.
					out.flush();
					out.close();

				} catch (Exception e) {
					e.printStackTrace();
					// getActivity() and getString need the fragment to still be attached; this
					// runs on the main thread straight after the tap, while the view is on screen.
					MainActivity.showToastMessage(getActivity(), getString(R.string.download_failed));
					return;
				}
				// Logs the full path of the written file so the save location can be checked from
				// the device log.
				Log.e("path", file.getPath());
				// The scan registers the new file with the media store so gallery and file apps
				// can see it without a rescan. The completion callback is intentionally empty.
				MediaScannerConnection.scanFile(getActivity(), new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(final String path, final Uri uri) {
					}
				});
				// The toast is shown only once the write above has finished without an exception.
				MainActivity.showToastMessage(getActivity(), getString(R.string.info_downlod_skin));
			}
		});
		// The favourite button stores only the index, not the name or the picture, so it relies on
		// the array order described above.
		Button favouriteButton = view.findViewById(R.id.fav);
		favouriteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current imageIndex is stored, so a favourite later resolves to its name and
				// pictures through the same three arrays. Their order must therefore not change
				// once favourites exist.
				insert();
			}
		});
		Button shareButton = view.findViewById(R.id.shar);

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a plain-text send intent carrying a fixed store-listing address. It does
				// not use imageIndex, so every skin shares the same text.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.skinapp");
				// createChooser always shows the app picker with the title "Share", even if the
				// user has set a default app for sending text.
				startActivity(Intent.createChooser(sendIntent, "Share"));
			}
		});
		return view;
	}

	/**
	 * Adds the current imageIndex to the Favourites table as a new row in the "imageindex" column.
	 * A helper and a writable database are opened on each call and the database is closed before
	 * the toast. This method does not check whether the index is already stored, so each tap
	 * inserts another row unless the table itself rejects it. The insert runs on the main thread
	 * when called from the button listener.
	 */
	public void insert() {
		// Raised on every call, whether or not the insert below succeeds.
		id++;
		SQLiteOpenHelper sqLiteOpenHelper = new MySQLiteOpenHelper(getActivity());
		db = sqLiteOpenHelper.getWritableDatabase();
		// insertion
		ContentValues contentValues = new ContentValues();
		contentValues.put("imageindex", imageIndex);
		// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
		// return value is not read here, so the toast below is shown in either case.
		db.insert("Favourites", null, contentValues);
		// Closing right after the single insert means each favourite tap opens and closes its own
		// connection, and no open handle stays tied to this fragment.
		db.close();
		MainActivity.showToastMessage(getActivity(), getString(R.string.item_added));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The superclass call is kept first so any handling in Fragment still runs before the code
		// below.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for any request code other than REQUEST_WRITE_STORAGE fall through the switch
		// and are ignored.
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE: {
				// An empty grantResults array is what Android passes when the request is
				// interrupted before the user answers, so that case is treated the same as a
				// refusal. Only the first entry is read because only one permission was requested.
				if (grantResults.length <= 0
						|| grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					// The warning toast uses a fixed English text rather than a string resource.
					// It does not ask for the permission again, so a later save simply fails and
					// shows the download-failed toast.
					MainActivity.showToastMessage(getActivity(), "The app was not allowed to write to your storage. Hence, " +
							"it cannot function properly. Please consider granting it this permission");
				}
			}
		}
	}
}
