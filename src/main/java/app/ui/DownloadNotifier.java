package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import core.lite.Activity.MainActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * DownloadNotifier clase singleton para poder reportar el progreso de las descargas.
 * 
 */
public final class DownloadNotifier
    {   
    /**
     * Instancia del Notifier
     */
    private static DownloadNotifier instance = new DownloadNotifier();
    
    /**
     * Administrador de notificaciones de la aplicación
     */
	private NotificationManager notificationManager;
    
    /**
     * Builder de la notificación
     */
    private Notification.Builder builder;
    
    /**
     * Vistas personalizadas de la notificación
     */
    private RemoteViews remoteViews;
    
    /**
     * Palabra clave que tendrá el intent de la notificación para poder 
     * identificar cuando se accede desde ella. 
     */
    private String extraKey = "extra_notification";
    
    /**
     * Significado de la palabra clave. 
     */
    private String extraValue = "in_progress"; 
    
    /**
     * Relacion uuid con identificador de notificación para manejar las operaciones
     */
    private HashMap<String,Integer> notificationIds;
    
    /**
     * Obtener instancia de DownloadNotifier
     * 
     * @return la instancia
     */
    public static DownloadNotifier getInstance()
        {
        return instance;
        }
    
    /**
     * Constructor de la clase
     */
    private DownloadNotifier()
        {
        notificationIds = new HashMap<String,Integer>();
        final Context context = App.getInstance().getBaseContext();
      //crear el manager de notificaciones
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        //crear el builder de la notificacion
        builder = new Notification.Builder(context);
        }
    
    /**
     * Setea el uuid de la operación que se esta llevando a cabo 
     * y el progreso.
     * 
     * @param name el nombre de la notificación a mostrar, no puede ser null
     * @param uuid el identificador de la operación, no puede ser null
     * @param progressValue el progreso de la operación entre 0 el cual es el mínimo y 100 que es el máximo, no puede ser null
     */
    public void showProgress(String name, String uuid, Integer progressValue) 
	    {
 		//obtener el contexto
 		final Context context = App.getInstance().getBaseContext();
	    //crear el intent
	    Intent notIntent = new Intent(context, MainActivity.class);
	    //ponerle la palabra clave
	    notIntent.putExtra(extraKey, extraValue);
	    //crear un pending intent y con ese crear la nueva notificación
	 	PendingIntent notPendingIntent = PendingIntent.getActivity(context, 0,	notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	 	builder.setContentTitle( "Descargando archivo");
	 	builder.setSmallIcon(android.R.drawable.stat_sys_download);
	 	builder.setContentIntent(notPendingIntent);
	 	builder.setAutoCancel(true);
	 	builder.setProgress(100, progressValue, false);
	 	builder.setContentText(name);
 		int id = getNotificationId(uuid);
	    //para poder ver la barra de progreso setear en true esto 
	 	builder.setOngoing(true);
	 	builder.setContent(null);
	 	Notification notification = builder.build();
	 	notificationManager.notify(id, notification);
        }
    
    /**
     * Mostrar mensaje de finalización.
     * 
     * @param uuid el identificador de la operación, no puede ser null
     * @param name el nombre de la notificación a mostrar, no puede ser null
     * @param messageResId el recurso de cadena que se quiere mostrar cuando finalice, es el mensaje
     */
    public void showComplete(String uuid, String name, int messageResId)
	    {
 		int id = getNotificationId(uuid);
 		notificationManager.cancel(id);
 		remoteViews = null;
 		//obtener el contexto
 		final Context context = App.getInstance().getBaseContext();
 		//si el builder es null construirlo 
        if (builder == null)
            builder = new Notification.Builder(context);
	  	//crear un id con el tiempo actual
        int notId = (int)System.currentTimeMillis();  
        //crear el intent
 	    Intent notIntent = new Intent(context, MainActivity.class);
 	    //ponerle la palabra clave
 	    notIntent.putExtra(extraKey, extraValue);
 	    //crear un pending intent y con ese crear la nueva notificación
 	    PendingIntent contIntent = PendingIntent.getActivity(context, notId, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
 	    //asignar el contenido intent de la nueva notificación el obtenido en el paso anterior
 	    builder.setContentIntent(contIntent);
 	    //asignar el texto al builder 
 	    builder.setContentText(context.getString(messageResId));
	    builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
	    //asignar nombre al titulo 
	    builder.setContentTitle( name);
	    //indicar que no tendra una vista personalizada
	    builder.setContent(null);
	    //para poder terminar la barra de progreso
	    builder.setOngoing(false);
	    //poder descartar con swipe 
	    builder.setAutoCancel(true);
	    builder.setProgress(0,0,false);
	    Calendar calendar = Calendar.getInstance();
	    builder.setWhen(calendar.getTimeInMillis());
	    Notification notification = builder.build();
    	notificationManager.notify(id, notification);
    	
    	}
    
    /**
     * Obtener un ID a partir de el UUID para la operación.
     * 
     * @param uuid UUID de la operación
     * @return el identificador de la notificación.
     */
    private int getNotificationId(String uuid)
    	{
    	if (notificationIds.containsKey(uuid))
    		{
    		return notificationIds.get(uuid);
    		}
    	
    	try
		    {
    		int val = 0;
    	    MessageDigest md = MessageDigest.getInstance("");
	        byte[] dt = md.digest(uuid.getBytes("UTF-8"));
	        	for (int i=0; i<dt.length; i++)
	        		{
	        		val = val + dt[i];
	        		}
	        return val;
		    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e)
		      {
	   		  int val = (int) Calendar.getInstance().getTimeInMillis();
	   		  notificationIds.put(uuid, val);
	   		  return val;
		      } 
    	}
    
    }
