package com.welmeren.xychart.test;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerialTestUtil {
    // the path for saved object.
    private static String filePath = "e:\\IJChart\\serial.ser";

    private SerialTestUtil(){

    }

    /**
     * Serial the object
     * @param object The object
     */
    public static void serialObject(final Object object){
        ObjectOutputStream outstream = null;
        try{
            outstream = new ObjectOutputStream(new FileOutputStream(filePath));
            outstream.writeObject(object);
        }catch(IOException ex){
            // Write errors are thrown, so the caller is told the write failed.
            throw new IllegalStateException("Could not write serialized object", ex);
        }finally{
           try{
               if(outstream != null){
                   outstream.close();
               }
           }catch(IOException ex){
               ex.printStackTrace();
           }
        }
    }

    /**
     * Get the unserial object.
     * @return the object.
     */
    public static Object unserialObject(){
        Object obj = null;
        ObjectInputStream instream = null;
        try{
            instream = new ObjectInputStream(new FileInputStream(filePath));
            obj = instream.readObject();
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            try{
                if(instream != null){
                    instream.close();
                }
            }catch(IOException ex){
                ex.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Test the object serial.
     * @param obj The object
     * @return If object and the serial object are equal.
     */
    public static boolean testSerial(final Object obj){
        serialObject(obj);
        Object seriObj = unserialObject();
        // obj must not be null; the read object is a new instance, so a class without its own
        // equals gives false.
        return obj.equals(seriObj);
    }
}
