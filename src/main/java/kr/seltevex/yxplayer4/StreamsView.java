/*
 * Manages the list of network stream URLs in the shared MediaPlayerApi, through the second set of
 * list methods, so it never touches the local playlist. Add opens a dialog whose OK button keeps
 * input only if it contains a known scheme prefix, then saves and redraws the list. Tap and long
 * press work as in the playlist screen, but streams set cur_name to null and never call repeat.
 * Back and Home close the player.
 */
package kr.seltevex.yxplayer4;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

public class StreamsView extends ListActivity implements View.OnClickListener {
    private MediaPlayerApi mMediaPlayer = null;
	public String name;
	private String baseDir;
	private String currentDir;
	private String[] _titles;
	private String[] _empty;
    /**
     * Sorted URLs whose positions match the rows; null when there are none, which the click
     * handlers test.
     */
    private String[] _files;
	private ListView listView;
	private Button addButton;
	private Button delButton;
	private Button okButton, cancelButton;
	private EditText url;
	/**
	 * A new dialog is made on each Add click; both its buttons dismiss it.
	 */
	public Dialog d;

   @Override
     public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.streams_activity);
		
		listView = (ListView) findViewById(android.R.id.list);	
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
            	Log.e("clicked ", "long");
				return onListItemLongClick(v, pos, id);
			}
	    });

    	mMediaPlayer = yxplayer4.mMediaPlayer;
    	_empty = new String[1];
    	_empty[0] = "";
    	SetContents();
		addButton = (Button)findViewById(R.id.addButton1);
		delButton = (Button)findViewById(R.id.delButton1);
		addButton.setText(yxplayer4.Add);
		delButton.setText(yxplayer4.Delete_All);
		addButton.setOnClickListener(this);
		delButton.setOnClickListener(this);
	}


	/**
	 * One listener serves the screen's two buttons and the dialog's OK and Cancel, whose listeners
	 * are attached each time the dialog is built.
	 */
	public void onClick(View v) {
		String httpc = "http://", ftpc = "ftp://", mmsc = "mms://", rtspc="rtsp://";
		String HTTP = "HTTP://", FTP = "FTP://", MMS = "MMS://", RTSP="RTSP://";
		
		switch(v.getId()) {
		case R.id.addButton1:
	    	d = new Dialog(this);
	        d.getWindow().setFlags( WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	    	// set dialog title
	        d.setTitle(yxplayer4.Input_URL);
	        
	        // set dialog content view
	        d.setContentView(R.layout.dialog_view);

	        d.show();
	        
	        // These fields now point at the newest dialog's widgets, which the OK case reads.
	        url = (EditText) d.findViewById(R.id.entry);

	        okButton = (Button) d.findViewById(R.id.ok2);
	        cancelButton = (Button) d.findViewById(R.id.cancel2);
			okButton.setText(yxplayer4.OK);
			cancelButton.setText(yxplayer4.Cancel);
	        okButton.setOnClickListener(this);
	        cancelButton.setOnClickListener(this);
			break;
		case R.id.ok2:
			String input = url.getText().toString();
			
			if(input.contains(httpc) || input.contains(ftpc) || input.contains(mmsc) || input.contains(rtspc) 
					|| input.contains(HTTP) || input.contains(FTP) || input.contains(MMS) || input.contains(RTSP)) {
				mMediaPlayer.add_url2(input);
				mMediaPlayer.url_save();
				SetContents();
			}
			d.dismiss();
			break;
		case R.id.cancel2:
			d.dismiss();
			break;
		case R.id.delButton1:
			// Clears only the stream list, then saves and redraws.
			mMediaPlayer.url_remove_all2();
			mMediaPlayer.url_save();
			SetContents();
			break;
		}
	}

	/**
	 * Titles and URLs come from the same calls and are sorted the same way, so _titles[i] equals
	 * _files[i]; rows show full URLs, not a last segment.
	 */
	public void SetContents() {
	   	int count = mMediaPlayer.url_count2();
	   	if(count > 0) {
	   		_titles = new String[count];
	   		_files = new String[count];
	   		for(int i=0;i<count;i++) {
	   			_files[i] = mMediaPlayer.get_url2(i);
	   			_titles[i] = mMediaPlayer.get_url2(i);
	   		}
	   		Arrays.sort(_files);
	   		Arrays.sort(_titles);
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
	 * Stores the chosen URL in name for the dialog buttons to read when pressed.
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
    	            	if(name.endsWith(".mp4") && yxplayer4.bEnableMp4 == 0) {
			            	Intent intent = new Intent(Intent.ACTION_VIEW);
			            	intent.setDataAndType(Uri.parse(name), "video/mp4");
			            	startActivity(intent);
    	            	}
    	            	else {
			            	// Streams clear cur_name, unlike local files, which store their path
			            	// there.
			            	yxplayer4.cur_name = null;
				            mMediaPlayer.set_url(name);
				            
	                		Intent intent = new Intent("kr.seltevex.yxplayer4.PLAYER");
				            startActivity(intent);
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
    	        	// Deletes by URL from the stream list, then saves and redraws so positions
    	        	// realign.
    	        	mMediaPlayer.del_url2(name);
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
		if(_files != null) {
            name = _files[pos];
            try {
            	String[] parts = name.split("[/]");
            	yxplayer4.mCurrentFile = parts[parts.length-1];
            	// Same .mp4 routing as the long-press Play button: an outside viewer when
            	// bEnableMp4 is 0.
            	if(name.endsWith(".mp4") && yxplayer4.bEnableMp4 == 0) {
	            	Intent intent = new Intent(Intent.ACTION_VIEW);
	            	intent.setDataAndType(Uri.parse(name), "video/mp4");
	            	startActivity(intent);
            	}
            	else {
    	            // This path starts the player without the repeat call that the playlist screen
    	            // makes.
    	            yxplayer4.cur_name = null;
    	            mMediaPlayer.set_url(name);
    	            
                	Intent intent = new Intent("kr.seltevex.yxplayer4.PLAYER");
    	            startActivity(intent);
                }
	        } catch (Exception e) {
	            System.out.println(e.getMessage());
	        }
		} 
	}		

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

		 // Both keys close the shared player, and the event still goes on to the default handling.
		 switch(keyCode) {
		 	case KeyEvent.KEYCODE_BACK:
		 		mMediaPlayer.close();
		    	break;
		 	case KeyEvent.KEYCODE_HOME:
		 		mMediaPlayer.close();
      		 	break;
		 }
		 
		 return super.onKeyDown(keyCode, event);
	 }
}
