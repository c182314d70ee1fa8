package unnamed;

public class MessageService extends MessageWriter
{
}
