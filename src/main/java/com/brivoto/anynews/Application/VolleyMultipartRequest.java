/*
 * Builds a multipart/form-data body for Volley from two sources. getParams supplies text parts and
 * getByteData supplies file parts; subclasses override either. getBody writes the text parts
 * first, then the file parts, then the closing boundary, all separated by the one boundary also
 * sent in the content type. While file bytes are written, the progress listener gets a running
 * byte count and a percentage of the total file size. The raw NetworkResponse goes unparsed to the
 * listener.
 */
package com.brivoto.anynews.Application;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley request that sends a multipart/form-data body: the text parts from getParams() and
 * the file parts from getByteData(). The raw NetworkResponse goes to the listener, and the
 * progress of writing the file parts goes to the MultipartProgressListener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * Fixed per request from the current time, so the header and every part in the body use the
     * same boundary.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private Response.Listener<NetworkResponse> mListener;
    private MultipartProgressListener mProgressListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener,
                                  MultipartProgressListener progressListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.mProgressListener = progressListener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Rebuilt from scratch on each call; the whole body is held in memory as a byte array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // text parts
            Map<String, String> params = getParams();
            // A null or empty map writes no text parts; with no parts at all the body is just the
            // closing boundary.
            if (params != null && params.size() > 0) {
                textParse(dos, params, getParamsEncoding());
            }

            // file parts
            Map<String, DataPart> data = getByteData();
            if (data != null && data.size() > 0) {
                dataParse(dos, data);
            }

            // closing boundary
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            dos.flush();

            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when writing throws; the stack trace is printed and no body is returned.
        return null;
    }

    /**
     * The file parts to send, keyed by form field name. Subclasses override it; none by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Returning null writes no file parts.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Passes the raw response through with cache headers parsed from it, leaving decoding to
        // the listener.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // A null listener makes the response be dropped silently.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    private void textParse(DataOutputStream dataOutputStream, Map<String, String> params, String encoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buildTextPart(dataOutputStream, entry.getKey(), entry.getValue(), encoding);
            }
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name from getParamsEncoding becomes an unchecked exception, which
            // ends body building.
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    private void dataParse(DataOutputStream dataOutputStream, Map<String, DataPart> data) throws IOException {
        // The total is the size of all file contents, so progress reaches 100 when the last part
        // has been written.
        long total = 0;
        // Null parts and parts without content add nothing to the total, so they do not hold
        // progress below 100.
        for (DataPart dataPart : data.values()) {
            if (dataPart != null && dataPart.getContent() != null) {
                total += dataPart.getContent().length;
            }
        }
        long transferred = 0;
        for (Map.Entry<String, DataPart> entry : data.entrySet()) {
            // The running count carries across parts: with files of 300 and 100 bytes, progress
            // reaches 75 after the first and 100 after the second.
            transferred = buildDataPart(dataOutputStream, entry.getValue(), entry.getKey(), transferred, total);
        }
    }

    private void buildTextPart(DataOutputStream dataOutputStream, String parameterName, String parameterValue, String encoding) throws IOException {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        // The field name is UTF-8 encoded, whatever charset the value uses.
        dataOutputStream.write(("Content-Disposition: form-data; name=\"" + parameterName + "\"" + lineEnd).getBytes("UTF-8"));
        dataOutputStream.writeBytes("Content-Type: text/plain; charset=" + encoding + lineEnd);
        dataOutputStream.writeBytes(lineEnd);
        // A null value is written as an empty part rather than skipped.
        dataOutputStream.write((parameterValue == null ? "" : parameterValue).getBytes(encoding));
        dataOutputStream.writeBytes(lineEnd);
    }

    private long buildDataPart(DataOutputStream dataOutputStream, DataPart dataFile, String inputName, long transferred, long total) throws IOException {
        // A part with no content still gets its headers and an empty body.
        byte[] content = dataFile.getContent() == null ? new byte[0] : dataFile.getContent();
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.write(("Content-Disposition: form-data; name=\"" +
                inputName + "\"; filename=\"" + dataFile.getFileName() + "\"" + lineEnd).getBytes("UTF-8"));
        // The Content-Type header is omitted when the type is null or blank.
        if (dataFile.getType() != null && !dataFile.getType().trim().isEmpty()) {
            dataOutputStream.writeBytes("Content-Type: " + dataFile.getType() + lineEnd);
        }
        dataOutputStream.writeBytes(lineEnd);

        // Writes in chunks of at most 1 MiB and reports after each one: a 2.5 MiB file alone
        // reports 40, 80 and 100.
        int maxBufferSize = 1024 * 1024;
        int offset = 0;
        while (offset < content.length) {
            int count = Math.min(maxBufferSize, content.length - offset);
            dataOutputStream.write(content, offset, count);
            offset += count;
            transferred += count;
            // Skipped when total is zero, which avoids dividing by zero; the product is taken as a
            // long before dividing.
            if (mProgressListener != null && total > 0) {
                mProgressListener.transferred(transferred, (int) (transferred * 100 / total));
            }
        }

        dataOutputStream.writeBytes(lineEnd);
        // Returned so the next part continues the count.
        return transferred;
    }

    /**
     * Told how many file bytes have been written so far and what percentage of all file bytes
     * that is.
     */
    public interface MultipartProgressListener {
        /**
         * Called on the thread that builds the body, once per written chunk.
         */
        void transferred(long transfered, int progress);
    }

    /**
     * One file part: its file name, its bytes and its MIME type.
     */
    public static class DataPart {
        /**
         * The file name is written into the part header as given, between quotes.
         */
        private String fileName;
        private byte[] content;
        private String type;

        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
