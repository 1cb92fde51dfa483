package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in for the body editor loader, which no registry serves: it reads a JSON body file
 * ({"rigidBodies":[{"name", "origin":{x,y}, "polygons":[[{x,y},...]], "circles":[{cx,cy,r}]}]})
 * and attaches a named body's shapes to a Box2D body. Coordinates are normalised, so 1 stands for
 * the scale passed to attachFixture.
 */
public class BodyEditorLoader {
    private final JsonValue rigidBodies;

    public BodyEditorLoader(FileHandle file) {
        rigidBodies = new JsonReader().parse(file).get("rigidBodies");
    }

    /**
     * Adds one fixture per polygon and circle of the named body, each built from fd with its
     * points scaled by scale and moved so that the body's origin lies at the body position.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        JsonValue model = null;
        for (JsonValue rigidBody : rigidBodies) {
            if (name.equals(rigidBody.getString("name")))
                model = rigidBody;
        }
        if (model == null)
            throw new IllegalArgumentException("Body not found: " + name);

        JsonValue origin = model.get("origin");
        float originX = origin == null ? 0 : origin.getFloat("x") * scale;
        float originY = origin == null ? 0 : origin.getFloat("y") * scale;

        JsonValue polygons = model.get("polygons");
        if (polygons != null) {
            for (JsonValue polygon : polygons) {
                Vector2[] vertices = new Vector2[polygon.size];
                int i = 0;
                for (JsonValue vertex : polygon)
                    vertices[i++] = new Vector2(vertex.getFloat("x") * scale - originX, vertex.getFloat("y") * scale - originY);

                PolygonShape shape = new PolygonShape();
                shape.set(vertices);
                fd.shape = shape;
                body.createFixture(fd);
                shape.dispose();
            }
        }

        JsonValue circles = model.get("circles");
        if (circles != null) {
            for (JsonValue circle : circles) {
                CircleShape shape = new CircleShape();
                shape.setPosition(new Vector2(circle.getFloat("cx") * scale - originX, circle.getFloat("cy") * scale - originY));
                shape.setRadius(circle.getFloat("r") * scale);
                fd.shape = shape;
                body.createFixture(fd);
                shape.dispose();
            }
        }
    }
}
