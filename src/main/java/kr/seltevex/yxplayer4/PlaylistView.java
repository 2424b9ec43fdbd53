/*
 * Lists the local playlist held by the shared MediaPlayerApi, sorted by full path and shown by
 * last path component. A tap plays an entry; a long press offers Play, Cancel or Delete; the
 * buttons clear the list or play the first entry. Playing writes the chosen path into static
 * fields on yxplayer4 and the player, then starts the activity behind the PLAYER action, except
 * that .mp4 files go to an outside viewer when bEnableMp4 is 0. Every change is saved through
 * url_save and followed by SetContents, so the screen stays in step with the stored list.
 */
package kr.seltevex.yxplayer4;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

public class PlaylistView extends ListActivity implements View.OnClickListener {
    private MediaPlayerApi mMediaPlayer = null;
	public String name;
	private String baseDir;
	private String currentDir;
	/**
	 * A single blank row shown when the list is empty, so the adapter always has something to
	 * draw.
	 */
	private String[] _empty;
	private String[] _titles;
    /**
     * Sorted full paths whose positions match the rows; set to null when the list is empty, which
     * is what the click handlers test.
     */
    private String[] _files;
	private ListView listView;
	private Button delButton;
	private Button playButton;
	private static final String TAGS = "ActivityLifeCycle";

    @Override
    protected void onStart() {
    	super.onStart();
		Log.i(TAGS, "OnStart()");
	}

    @Override
    protected void onResume() {
    	super.onResume();
		Log.i(TAGS, "OnResume()");

    	// A restart_play value of 1 sends the user straight back to the player; otherwise a
    	// nonzero back_close rebuilds the list to pick up changes made elsewhere.
    	if(yxplayer4.restart_play == 1) {
            Intent intent = new Intent("kr.seltevex.yxplayer4.PLAYER");
            startActivity(intent);
    	}
    	else if(yxplayer4.back_close != 0)
    		SetContents();
    }

	@Override
    protected void onPause() {
    	super.onPause();
		Log.i(TAGS, "OnPause()");
	}
	@Override
    protected void onStop() {
    	super.onStop();
		Log.i(TAGS, "OnStop()");
	}
	@Override
    protected void onRestart() {
    	super.onRestart();
		Log.i(TAGS, "OnRestart()");
	}

    @Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.playlist_activity);
		
		listView = (ListView) findViewById(android.R.id.list);	
		// ListActivity offers no long-click hook, so this listener forwards to
		// onListItemLongClick, which returns true to consume the press and keep a normal click
		// from also firing.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
            	Log.e("clicked ", "long");
				return onListItemLongClick(v, pos, id);
			}
		});
		
    	// Must be set before SetContents, which reads the player.
    	mMediaPlayer = yxplayer4.mMediaPlayer;
    	_empty = new String[1];
    	_empty[0] = "";
    	SetContents();
		
		delButton = (Button)findViewById(R.id.delButton);
		delButton.setText(yxplayer4.Delete_All);
		delButton.setOnClickListener(this);
		playButton = (Button)findViewById(R.id.playButton);
		playButton.setText("Play");
		playButton.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		
		switch(v.getId()) {
			case R.id.delButton:
				// The removal is saved at once and the list rebuilt, so the blank row replaces the
				// old entries.
				mMediaPlayer.url_remove_all();
				mMediaPlayer.url_save();
				SetContents();
				break;
			case R.id.playButton:
				int count = mMediaPlayer.url_count();

				if(count > 0) {
		            // The first entry of the sorted list is played; for paths /sdcard/b.avi and
		            // /sdcard/a.avi this is /sdcard/a.avi.
		            name = _files[0];
		            try {
			        	// The part after the last slash becomes the current file name, so
			        	// /sdcard/movies/clip.avi gives clip.avi.
			        	String[] parts = name.split("[/]");
			        	yxplayer4.mCurrentFile = parts[parts.length-1];
			            yxplayer4.cur_name = name;
			            mMediaPlayer.set_url(name);

		        		Intent intent = new Intent("kr.seltevex.yxplayer4.PLAYER");
			            startActivity(intent);
		            } catch (Exception e) {
		                System.out.println(e.getMessage());
		            }
		        	// Outside the try block, so repeat(1) runs even when starting the player
		        	// threw.
		        	mMediaPlayer.repeat(1);
				}
				break;
		}
	}

	/**
	 * Rebuilds both arrays from the player and installs a new adapter; called at creation, on
	 * resume when back_close is set, and after every add or delete.
	 */
	public void SetContents() {
	   	int count = mMediaPlayer.url_count();
	   	if(count > 0) {
	   		_titles = new String[count];
	   		_files = new String[count];
	   		for(int i=0;i<count;i++) {
	   			_files[i] = mMediaPlayer.get_url(i);
	   		}
	   		// Sorting happens before the titles are made, so _titles[i] always names _files[i];
	   		// for /x/b.avi and /a/c.avi the rows read c.avi then b.avi because the order follows
	   		// the full path.
	   		Arrays.sort(_files);
	   		for(int i=0;i<count;i++) {
		   		SimplePath sp = new SimplePath(_files[i]);
		   		_titles[i] = sp.lastComponent();
	   		}
	   		ListAdapter adapter = new SpecialAdapter2(this, R.layout.simple_list_item_1, _titles);
	   		setListAdapter(adapter);
	   	}
	   	else {
	   		_files = null;
	   		ListAdapter adapter = new SpecialAdapter2(this, R.layout.simple_list_item_1, _empty);
	   		setListAdapter(adapter);
	   	}
	}

	/**
	 * Stores the chosen path in name, which the dialog buttons read later when pressed; Cancel
	 * does nothing beyond closing the dialog.
	 */
	protected boolean onListItemLongClick(View v, int pos, long id){
		if(_files != null) {
            name = _files[pos];
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(yxplayer4.choose);
    	    alertDialog.setButton(yxplayer4.Play, new DialogInterface.OnClickListener() { 
    	        public void onClick(DialogInterface dialog, int which) {

    	            try {
    	            	String[] parts = name.split("[/]");
    	            	yxplayer4.mCurrentFile = parts[parts.length-1];
    	            	// With bEnableMp4 equal to 0, .mp4 paths are opened through ACTION_VIEW
    	            	// with type video/mp4 so another app plays them, and the shared player is
    	            	// not touched.
    	            	if(name.endsWith(".mp4") && yxplayer4.bEnableMp4 == 0) {
			            	Intent intent = new Intent(Intent.ACTION_VIEW);
			            	intent.setDataAndType(Uri.parse(name), "video/mp4");
			            	startActivity(intent);
    	            	}
    	            	else {
				        	// Local files keep their full path in cur_name before the player is
				        	// pointed at them.
				        	yxplayer4.cur_name = name;
				            mMediaPlayer.set_url(name);

	                		Intent intent = new Intent("kr.seltevex.yxplayer4.PLAYER");
				            startActivity(intent);
		                	mMediaPlayer.repeat(1);

    	            	}
		            } catch (Exception e) {
		                System.out.println(e.getMessage());
		            }
    	        }
    	    });
    	    alertDialog.setButton2(yxplayer4.Cancel, new DialogInterface.OnClickListener() { 
    	        public void onClick(DialogInterface dialog, int which) {
    	        } 
    	    });
    	    alertDialog.setButton3(yxplayer4.Delete, new DialogInterface.OnClickListener() { 
    	        public void onClick(DialogInterface dialog, int which) {
    	        	// Deletion is by path, not position, then saved and the list rebuilt so
    	        	// positions realign.
    	        	mMediaPlayer.del_url(name);
    	        	mMediaPlayer.url_save();
    	        	SetContents();
    	        }
    	    });
			alertDialog.show();				 
		}

		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int pos, long id) {
		// Taps on the blank row of an empty list do nothing, since _files is null then.
		if(_files != null) {
            name = _files[pos];
	            try {
	            	String[] parts = name.split("[/]");
	            	yxplayer4.mCurrentFile = parts[parts.length-1];
	            	if(name.endsWith(".mp4") && yxplayer4.bEnableMp4 == 0) {
		            	Intent intent = new Intent(Intent.ACTION_VIEW);
		            	intent.setDataAndType(Uri.parse(name), "video/mp4");
		            	startActivity(intent);
	            	}
	            	else {
			        	yxplayer4.cur_name = name;
			            mMediaPlayer.set_url(name);

	            		Intent intent = new Intent("kr.seltevex.yxplayer4.PLAYER");
			            startActivity(intent);
	                	mMediaPlayer.repeat(1);
	            		
	            	}
	            } catch (Exception e) {
	                System.out.println(e.getMessage());
	            }
		} 
	}		

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

		 // Both keys close the shared player before the default handling runs, which for Back
		 // finishes this screen.
		 switch(keyCode) {
		 	case KeyEvent.KEYCODE_BACK:
		 		mMediaPlayer.close();
		    	break;
		 	case KeyEvent.KEYCODE_HOME:
		 		Log.w("home", "home");
		 		mMediaPlayer.close();
      		 	break;
		 }
		 
		 return super.onKeyDown(keyCode, event);
	 }
}
