import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Browser extends JFrame 
{
    private JTextField tf = new JTextField("http://www.homepage.example/~user/");
    private JTextArea ta = new JTextArea();
    
    public static void main(String[] args)
    {
        new Browser();
    }

    public Browser()
    {
       tf.setColumns(40);
       tf.addActionListener(new AddressListener());

       JPanel p = new JPanel(); 
       p.setLayout(new FlowLayout()); 
       p.add(tf);
  
       getContentPane().add("North", p);
       getContentPane().add("Center", new JScrollPane(ta));

       setSize(640, 400); 
       setDefaultCloseOperation(EXIT_ON_CLOSE);
       show();
       
       getPageFromNet();
     }

    /**
     * Reads the whole page before returning; the listener calls it on a thread of its own, so the
     * window still repaints while the download runs.
     */
    private void getPageFromNet()
    {
        String s = tf.getText();
        StringBuffer sb = new StringBuffer();
        
        try 
        {
        	String line;
            URL url = new URL(s);
            try (BufferedReader infil = new BufferedReader(new InputStreamReader(url.openStream())))
            {
                // readLine drops the line ending, so "\n" is added back; CR LF endings come out as
                // plain LF.
                while ((line = infil.readLine()) != null)
                    sb.append(line + "\n");
            }

            ta.setText(sb.toString());
        } 
        catch (IOException e) 
        {
            // MalformedURLException is an IOException, so a badly typed address also lands here.
            ta.setText("Error occured!");
        }
    }

    class AddressListener implements ActionListener
    {
        /* The function actionPerformed will be called by the Swing
           system when ever the user press 'Enter' in the browsers
           address field. To deal with this we invoke our method
           getPageFromNet.
        */
        public void actionPerformed(ActionEvent e)
        {
            new Thread()
            {
                public void run()
                {
                    getPageFromNet();

                    // Beeps after every load, whether it succeeded or not.
                    Toolkit.getDefaultToolkit().beep();
                }
            }.start();
        }
    }
}
