package seldavel.modeler;

import java.awt.Color;

import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson1.Sew0;
import seldavel.modeler.Lesson1.Sew1;
import seldavel.modeler.Lesson1.Sew2;
import seldavel.modeler.Lesson1.Sew3;
import seldavel.modeler.Lesson1.Unsew0;
import seldavel.modeler.Lesson1.Unsew1;
import seldavel.modeler.Lesson1.Unsew2;
import seldavel.modeler.Lesson1.Unsew3;
import seldavel.modeler.Lesson2.MakeRed;
import seldavel.modeler.Lesson2.MoveVertex;
import seldavel.modeler.Lesson3.MakeBlue;
import seldavel.modeler.Lesson3.MakeBlueMoveDown;
import seldavel.modeler.Lesson3.MoveDown;
import seldavel.modeler.Lesson4.Duplicate;
import seldavel.modeler.Lesson4.NewDart;
import seldavel.modeler.Lesson5.ChamferCorners;
import seldavel.modeler.Lesson5.ChamferEdges;
import seldavel.modeler.Lesson5.FaceToCone;
import seldavel.modeler.Lesson5.SubdivideEdge;
import seldavel.modeler.Lesson5.TriangulateFace;
import seldavel.modeler.Lesson6.ExtrudeDart;
import seldavel.modeler.Lesson6.ExtrudeEdge;
import seldavel.modeler.Lesson6.ExtrudeFace;

import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.util.JerboaModelerGeneric;
import up.jerboa.exception.JerboaException;

/**
 * A 3-dimensional modeler with a point on vertices and a colour on faces; rules are fetched by the
 * name given in their constructors.
 */
public class Modeler extends JerboaModelerGeneric {

	/**
	 * Orbit <1,2,3> is a vertex, so all darts of a vertex share one Points value.
	 */
	protected JerboaEmbeddingInfo point = new JerboaEmbeddingInfo("point", JerboaOrbit.orbit(1,2,3), Points.class);
	/**
	 * Orbit <0,1> is a face, so all darts of a face share one colour.
	 */
	protected JerboaEmbeddingInfo color = new JerboaEmbeddingInfo("color", JerboaOrbit.orbit(0,1), Color.class);
	
	public Modeler() throws JerboaException {
	
		super(3);
		
		// The embeddings must be registered before the rules, because rule constructors read their
		// IDs, for example through getColor().getID().
		registerEbdsAndResetGMAP(point, color);
		
		registerRule(new CreateDart(this));
		registerRule(new ExtrudeDart(this));
		registerRule(new ExtrudeEdge(this));
		registerRule(new ExtrudeFace(this));
		
		registerRule(new Sew3(this));
		registerRule(new Sew1(this));
		registerRule(new Sew2(this));
		registerRule(new Sew0(this));
		registerRule(new Unsew0(this));
		registerRule(new Unsew1(this));
		registerRule(new Unsew2(this));
		registerRule(new Unsew3(this));
		// Scripts such as a_TwoCubes look up other rules by name, so every rule they call must be
		// registered here.
		registerRule(new a_TwoCubes(this));
		registerRule(new MakeRed(this));
		registerRule(new MoveVertex(this));
		registerRule(new d_Square(this));
		registerRule(new d_IcositeHexagon(this));
		registerRule(new ChamferEdges(this));
		registerRule(new e_Cube(this));
		registerRule(new b_AlmostTwoCubes(this));
		registerRule(new IsolateEdges(this));
		registerRule(new ChamferCorners(this));
		registerRule(new SubdivideEdge(this));
		registerRule(new FaceToCone(this));
		registerRule(new NewDart(this));
		registerRule(new TriangulateFace(this));
		registerRule(new MakeBlue(this));
		registerRule(new MoveDown(this));
		registerRule(new MakeBlueMoveDown(this));
		registerRule(new Duplicate(this));
		registerRule(new ChangeColor(this));
	}

	public final JerboaEmbeddingInfo getPoint() { return this.point; }

	public final JerboaEmbeddingInfo getColor() { return this.color; }

}
