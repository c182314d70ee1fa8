/*
 * Builds one outgoing message at a time in a single buffer. beginMessage sets the command and
 * clears the buffer, the write methods append big-endian fields, and sendMessage hands the bytes
 * to Connection.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MessageWriter
{
	private byte command;
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public void beginMessage(byte command)
	{
		this.command = command;
		bytes.reset();
	}

	public void writeShort(short value)
	{
		// ByteArrayOutputStream keeps only the low 8 bits, so 0x1234 is written as 0x12 then 0x34.
		bytes.write(value >> 8);
		bytes.write(value);
	}

	public void writeInt(int value)
	{
		writeShort((short) (value >> 16));
		writeShort((short) value);
	}

	public void writeBoolean(boolean value)
	{
		bytes.write(value ? 1 : 0);
	}

	public void writeString(String value)
	{
		try
		{
			new DataOutputStream(bytes).writeUTF(value);
		}
		catch (IOException e)
		{
		}
	}

	public void sendMessage()
	{
		Connection.getInstance().send(command, bytes.toByteArray());
	}
}
