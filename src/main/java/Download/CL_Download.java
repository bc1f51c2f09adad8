/*
 * A small window holding only a progress bar, together with a download routine that copies a URL
 * into a local file. The constructor builds and sizes the window but leaves it hidden, so the
 * caller decides when to show it. getFile resets the bar and streams the remote content in 1 KB
 * chunks. After each chunk it sets the bar to the percentage of the content length written, then
 * reports success as a boolean instead of throwing.
 */
package Download;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

//*******************************************************************************************************************
//*******************************************************************************************************************
public class CL_Download extends JFrame implements CL_Constants{

	private static final long serialVersionUID = 1L;
	//VARIABLES
	private JProgressBar m_pb										= null;
	
	//*******************************************************************************************************************
	//*******************************************************************************************************************
	public CL_Download(CL_Controller _controller){
		//************************************************************************************************
		//FRAME
		//************************************************************************************************
		this.setFont(FONT_ARIAL_PLAIN_13);
		this.setTitle(SOFTWARE.toLowerCase()+".jar");
		// Icon path is built by concatenation, so CL_Path.getDefault() must end with a separator.
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		this.add(m_pb=new JProgressBar(0,100));
		m_pb.setPreferredSize(new Dimension(200,30));
		// pack sizes the frame around the 200x30 bar. It has to run before
		// setLocationRelativeTo(null), which centres the frame on screen using its current size.
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(false);
	}
	//*******************************************************************************************************************
	public boolean getFile (String sServerAdress, String sLocalPathFileName){
        /*Get a URL file from server to local computer*/
		boolean bOK = true;
		OutputStream out = null; 						//Var for local file
		URLConnection conn = null; 					// Connexion to the server
		InputStream in = null; 						// Stream to the server
		long lSize = 0;							//File size
		try{
			// Resets the bar so a reused window starts each download at zero.
			m_pb.setValue(0);
			URL url = new URL(sServerAdress);		// Get the file from the server and download it into local file...
			out = new FileOutputStream(sLocalPathFileName);
			conn = url.openConnection();
			conn.setDoOutput(true);
			in = conn.getInputStream();
			// getContentLength() returns -1 when the server sends no length. The int is widened
			// into the long.
			lSize = conn.getContentLength();
			// Without a content length, the bar only shows that the download goes on.
			m_pb.setIndeterminate(lSize<0);
			byte[] buffer = new byte[1024];
			int numRead=0;
			long numWritten = 0;
			while ((numRead = in.read(buffer)) != -1){
				out.write(buffer, 0, numRead);
				numWritten += numRead;
				// Multiplying in long arithmetic avoids int overflow on large files. Example:
				// lSize 4096, after 2048 bytes gives 2048*100/4096 = 50.
				m_pb.setValue((int)(numWritten*100/lSize));
				// Adds 10 ms per 1 KB chunk, so a 1 MB file spends at least about 10 s sleeping.
				// An interrupt lands in the catch and returns false.
				Thread.sleep(10);
			}
		}catch(Exception exception){
			bOK = false;
		}finally{
			// Only a failure of in.close() reaches the outer catch. The inner try swallows errors
			// from out.close().
			try{
				if (in != null){
					in.close();
				}
				if (out != null){
					try{
						out.close();
					}catch(Exception exception){} //do nothing
				}
			}catch (IOException ioe){
				bOK = false;
			}
		}
		return bOK;
	}
}
