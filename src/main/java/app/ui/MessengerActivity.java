/*
 * Base activity that stays bound to DownloadService while started, hands the service a reply
 * messenger backed by an IncomingHandler for this activity, and applies download events to the
 * FileListFragment shown under a fixed fragment id. Events that change the set of files reload the
 * whole list, while progress and failure update one model by key and redraw only that row. When
 * another fragment is shown, the events are ignored. checkNetwork reports current connectivity and
 * warns the user when there is none.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;

import core.lite.Model.LocalFileModel;

public abstract class MessengerActivity extends AppCompatActivity implements DownloadServiceListener, ServiceConnection {
   private boolean connected;
   /**
    * Given to the service as replyTo in both messages, so the service can reach this activity's
    * handler.
    */
   private final Messenger replyMessenger = new Messenger(new IncomingHandler(this));
   public Messenger serviceMessenger;

   @Override
   public void onStart() {
      super.onStart();
      this.bindService(new Intent(this, DownloadService.class), this, Context.BIND_AUTO_CREATE);
   }

   @Override
   public void onServiceConnected(ComponentName className, IBinder service) {
      this.serviceMessenger = new Messenger(service);

      try {
         // Code 10 is sent once per connection, with replyTo set, right after the service binds.
         Message msg = Message.obtain(null, 10);
         if(msg != null) {
            msg.replyTo = this.replyMessenger;
            this.serviceMessenger.send(msg);
         }
      } catch (RemoteException ex) {
         ;
      }

   }

   @Override
   public void onServiceDisconnected(ComponentName className) {
   }

   @Override
   public void onStop() {
      super.onStop();

      try {
         // Code 11 carries the same replyTo; it is skipped while serviceMessenger has never been
         // set.
         Message msg = Message.obtain(null, 11);
         if(msg != null) {
            msg.replyTo = this.replyMessenger;
            if(this.serviceMessenger != null) {
               this.serviceMessenger.send(msg);
            }
         }
      } catch (RemoteException ex) {
         ;
      }
      // onStart binds each time, so each stop unbinds, connected or not.
      this.unbindService(this);

   }

   @Override
   public final void onDownloadStarted() {
      this.updateFragment();
   }

   @Override
   public final void onDownloadProgress(int key, int value) {
      // The progress value is written into the model's revision field and only that row is
      // redrawn.
      if(this.getFragmentManager().findFragmentById(2131624046) instanceof FileListFragment) {
         FileListFragment flf = (FileListFragment)this.getFragmentManager().findFragmentById(2131624046);
         // A list without models, or a key missing from it, is ignored rather than redrawn.
         if(flf.modelsById != null && flf.modelsById.containsKey(key)) {
            flf.modelsById.get(key).revision = value;
            flf.redrawItem(key);
         }
      }

   }

   @Override
   public final void onDownloadFailed(int key) {
      if(this.getFragmentManager().findFragmentById(2131624046) instanceof FileListFragment) {
         FileListFragment flf = (FileListFragment)this.getFragmentManager().findFragmentById(2131624046);
         if(flf.modelsById != null && flf.modelsById.containsKey(key)) {
            // Marks the model as Error so its row shows the failure when redrawn.
            flf.modelsById.get(key).status = LocalFileModel.DownloadStatus.Error;
            flf.redrawItem(key);
         }
      }

   }

   @Override
   public final void onListChanged() {
      this.updateFragment();
   }

   @Override
   public final void onServiceShutdown() {
      this.updateFragment();
   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState) {
      // Records the class name of the fragment currently shown, under bundleLastFragment.
      savedInstanceState.putString("bundleLastFragment", this.getFragmentManager().findFragmentById(2131624046).getClass().getCanonicalName());
      super.onSaveInstanceState(savedInstanceState);
   }

   public final boolean checkNetwork() {
      ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      // The result is cached in connected as well as returned.
      this.connected = activeNetwork != null && activeNetwork.isConnected();
      if(!this.connected) {
         App.getInstance().showToast("No hay conexi\u00f3n a Internet. \nTap para actualizar.", true);
      }

      return this.connected;
   }

   public void updateFragment() {
      // reloadList runs only when the list fragment is the one on screen.
      if(this.getFragmentManager().findFragmentById(2131624046) instanceof FileListFragment) {
         FileListFragment fragment = (FileListFragment)this.getFragmentManager().findFragmentById(2131624046);
         fragment.reloadList();
      }

   }
}
